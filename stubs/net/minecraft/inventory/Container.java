// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        return slot;
    }

    public void func_75134_a(EntityPlayer player) {}

    /** Moves every stack of the inventory into the player's inventory and leaves it empty. */
    protected void func_193327_a(EntityPlayer player, World world, IInventory inventory) {
        for (int i = 0; i < inventory.getSizeInventory(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            inventory.setInventorySlotContents(i, ItemStack.field_190927_a);
            if (!stack.func_190926_b())
                player.field_71071_by.add(stack);
        }
    }

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * Moves the stack into the slots from start to end (from the end when reverse): first onto
     * stacks of the same item up to 64, then into empty slots that take it. True when any moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.func_75211_c();
                // Only names are compared; Minecraft also compares damage and tags.
                if (pass == 0 && !in.func_190926_b() && in.item.equals(stack.item) && in.count < 64) {
                    int count = Math.min(64 - in.count, stack.count);
                    in.count += count;
                    stack.count -= count;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && in.func_190926_b() && slot.func_75214_a(stack)) {
                    // The rest all goes in one slot, without Minecraft's slot-limit check.
                    slot.func_75215_d(stack.func_77946_l());
                    stack.count = 0;
                    moved = true;
                }
            }
        return moved;
    }

    public abstract boolean func_75145_c(EntityPlayer player);
}
