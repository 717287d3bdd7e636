/*
 * Acts as the Forge mod entry point and passes each lifecycle and registry event to every object
 * in the shared static elements list. During pre-initialization it first loads each class carrying
 * the element.autoload annotation, then forwards the event, and then registers itself on the Forge
 * event bus. Init, post-init and server-start handlers forward their events in list order. The
 * registry handlers do the same for blocks, items, biomes, entities, potions, sounds and, on the
 * client only, models.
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
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = playertrading.MODID,acceptedMinecraftVersions = "[1.12.2]", version = playertrading.VERSION)
public class playertrading
{
    public static final String MODID = "playertrading";
    public static final String VERSION = "1.0.0";
	@Mod.Instance(playertrading.MODID)
	public static playertrading instance;
	/**
	 * Every handler below reads this shared list and walks it in insertion order, so the order
	 * elements are added is the order they receive events.
	 */
	public static List<element> elements = new ArrayList<element>();
	
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {    	
    	try
		{
			// Class.forName only loads and initializes each annotated class, which runs its static
			// initializers; the loop adds nothing to elements itself. The first exception ends the
			// loop and skips the later classes, but preInit still goes on.
			for (ASMDataTable.ASMData data : event.getAsmData().getAll(element.autoload.class.getName()))
				Class.forName(data.getClassName());
		} catch (Exception e) {e.printStackTrace();}
    	
    	elements.forEach(x -> x.preInit(event));
    	
    	// This runs last in preInit so that the RegistryEvent handlers below are on the bus before
    	// Forge fires registry events, which come after pre-initialization.
    	MinecraftForge.EVENT_BUS.register(this);
    }
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
    	elements.forEach(x -> x.init(event));
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
    	elements.forEach(x -> x.postInit(event));
    }

    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event)
    {
    	elements.forEach(x -> x.serverLoad(event));
    }
    
    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event)
    {
    	elements.forEach(x -> x.registerBlocks(event));
    }

    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event)
    {
    	elements.forEach(x -> x.registerItems(event));
    }
    
    @SubscribeEvent
    public void registerBiomes(RegistryEvent.Register<Biome> event)
    {
    	elements.forEach(x -> x.registerBiomes(event));
    }
    
    @SubscribeEvent
    public void registerEntities(RegistryEvent.Register<EntityEntry> event)
    {
    	elements.forEach(x -> x.registerEntities(event));
    }
    
    @SubscribeEvent
    public void registerPotions(RegistryEvent.Register<Potion> event)
    {
    	elements.forEach(x -> x.registerPotions(event));
    }
    
    @SubscribeEvent
    public void registerSounds(RegistryEvent.Register<SoundEvent> event)
    {
    	elements.forEach(x -> x.registerSounds(event));
    }
    
    /**
     * This method is removed on a dedicated server, where the client-only model event class does
     * not exist.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void registerModels(ModelRegistryEvent event)
    {
    	elements.forEach(x -> x.registerModels(event));
    }
}
