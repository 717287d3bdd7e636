// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71070_bA;

    public EntityPlayer(World world, String name) {
        super(world, name);
    }
}
