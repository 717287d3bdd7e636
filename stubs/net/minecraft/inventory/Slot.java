// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory inventory;
    private final int index;
    public int field_75223_e;
    public int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        field_75223_e = x;
        field_75221_f = y;
    }

    /**
     * Empty here; the game's slot marks its inventory changed.
     */
    public void func_75218_e() {}

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    public boolean func_82869_a(EntityPlayer player) {
        return true;
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public ItemStack func_75211_c() {
        return inventory.getStackInSlot(index);
    }

    public void func_75215_d(ItemStack stack) {
        inventory.setInventorySlotContents(index, stack);
        func_75218_e();
    }
}
