// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.gui.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    public int field_146999_f = 176;
    public int field_147000_g = 166;
    public Container field_147002_h;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
    }

    /** Draws the background, then each non-empty slot as a line "slot N: COUNT ITEM". */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        List<Slot> slots = field_147002_h.field_75151_b;
        for (int i = 0; i < slots.size(); i++)
            if (slots.get(i).func_75216_d())
                field_146289_q.func_78276_b("slot " + i + ": " + slots.get(i).func_75211_c(), slots.get(i).field_75223_e, slots.get(i).field_75221_f, 0);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /**
     * Empty here, so no tooltip is drawn; the game's class draws the hovered slot's item tooltip.
     */
    public void func_191948_b(int mouseX, int mouseY) {}

    public void func_146281_b() {
        field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }
}
