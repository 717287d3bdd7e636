// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.inventory;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {
    private final ItemStack[] stacks;

    public InventoryBasic(String title, boolean customName, int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.field_190927_a);
    }

    public int getSizeInventory() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int index) {
        return stacks[index];
    }

    public void setInventorySlotContents(int index, ItemStack stack) {
        // Stored as is; the game also caps the count at the limit.
        stacks[index] = stack;
    }

    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }
}
