// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.item;

/** An item name and a count; every item stacks to 64. */
public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);
    public final String item;
    public int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, count);
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public String toString() {
        return count + " " + item;
    }
}
