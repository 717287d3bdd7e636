// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.entity.player;

import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

/** 36 slots: 0-8 the hotbar, 9-35 the main inventory. */
public class InventoryPlayer extends InventoryBasic {
    public InventoryPlayer() {
        // Minecraft has 41: these plus armour and off-hand.
        super("", false, 36);
    }

    /** Fills stacks of the same item up to 64, then the first empty slots; what does not fit is dropped. */
    public void add(ItemStack stack) {
        for (int i = 0; i < getSizeInventory() && !stack.func_190926_b(); i++) {
            ItemStack in = getStackInSlot(i);
            if (!in.func_190926_b() && in.item.equals(stack.item)) {
                int moved = Math.min(64 - in.count, stack.count);
                in.count += moved;
                stack.count -= moved;
            }
        }
        for (int i = 0; i < getSizeInventory() && !stack.func_190926_b(); i++)
            if (getStackInSlot(i).func_190926_b()) {
                int moved = Math.min(64, stack.count);
                setInventorySlotContents(i, new ItemStack(stack.item, moved));
                stack.count -= moved;
            }
    }
}
