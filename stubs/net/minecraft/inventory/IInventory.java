// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {
    int getSizeInventory();

    ItemStack getStackInSlot(int index);

    void setInventorySlotContents(int index, ItemStack stack);

    boolean func_70300_a(EntityPlayer player);
}
