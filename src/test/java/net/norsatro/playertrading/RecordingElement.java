/*
 * Records the name of every lifecycle and registry hook it receives into one static list, so a
 * test can check which events reach an element and in what order. The class carries the autoload
 * marker, so playertrading can find it on the class path. Its static initialiser builds the single
 * instance, and the element constructor adds that instance to playertrading.elements.
 */
package net.norsatro.playertrading;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;

/** An element found on the test class path through its marker, recording what it receives. */
@element.autoload
public class RecordingElement extends element {
    /**
     * Static and shared by every test in the JVM, so a test that checks the order must clear it
     * first.
     */
    static final List<String> received = new ArrayList<>();

    static {
        // A static initialiser runs once per JVM, so however many Hosts a run starts, at most one
        // RecordingElement is ever constructed and added.
        new RecordingElement();
    }

    public void preInit(FMLPreInitializationEvent event) { received.add("preInit"); }
    public void init(FMLInitializationEvent event) { received.add("init"); }
    public void postInit(FMLPostInitializationEvent event) { received.add("postInit"); }
    public void serverLoad(FMLServerStartingEvent event) { received.add("serverLoad"); }
    public void registerBlocks(RegistryEvent.Register<Block> event) { received.add("blocks"); }
    public void registerItems(RegistryEvent.Register<Item> event) { received.add("items"); }
    public void registerBiomes(RegistryEvent.Register<Biome> event) { received.add("biomes"); }
    public void registerEntities(RegistryEvent.Register<EntityEntry> event) { received.add("entities"); }
    public void registerPotions(RegistryEvent.Register<Potion> event) { received.add("potions"); }
    public void registerSounds(RegistryEvent.Register<SoundEvent> event) { received.add("sounds"); }
    public void registerModels(ModelRegistryEvent event) { received.add("models"); }
}
