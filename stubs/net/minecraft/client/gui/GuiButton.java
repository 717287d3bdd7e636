// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;

    /**
     * Ignores text; Minecraft's GuiButton stores it as displayString.
     */
    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
    }
}
