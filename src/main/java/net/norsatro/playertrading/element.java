package net.norsatro.playertrading;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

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
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The base of the mod's parts: each instance adds itself to playertrading.elements, which forwards
 * every lifecycle and registry event to it. The hooks do nothing unless overridden.
 */
public class element {

	/** Marks a class that playertrading loads in preInit, so that its static initialiser creates the element. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface autoload {}

	/**
	 * Any subclass joins the list while still in its super constructor, before its own fields are
	 * set.
	 */
	public element() {
		playertrading.elements.add(this);
	}

	public void preInit(FMLPreInitializationEvent event) {}

	public void init(FMLInitializationEvent event) {}

	public void postInit(FMLPostInitializationEvent event) {}

	public void serverLoad(FMLServerStartingEvent event) {}

	public void registerBlocks(RegistryEvent.Register<Block> event) {}

	public void registerItems(RegistryEvent.Register<Item> event) {}

	public void registerBiomes(RegistryEvent.Register<Biome> event) {}

	public void registerEntities(RegistryEvent.Register<EntityEntry> event) {}

	public void registerPotions(RegistryEvent.Register<Potion> event) {}

	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {}

	/**
	 * This is removed from the class on a dedicated server, so an override should carry the same
	 * annotation.
	 */
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {}
}
