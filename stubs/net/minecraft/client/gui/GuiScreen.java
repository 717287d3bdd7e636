// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q;
    public Minecraft field_146297_k;

    /** Shown on that client at that size: the buttons are made anew. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.fontRenderer;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}

    public void func_146276_q_() {}

    protected void func_146284_a(GuiButton button) throws IOException {}

    /** Called when the screen is closed. */
    public void func_146281_b() {}

    /** A click on the button with that id. */
    public void pressButton(int id) throws IOException {
        // This is not in the game's GuiScreen, where mouseClicked calls actionPerformed for a
        // clicked button.
        for (GuiButton button : new ArrayList<>(field_146292_n))
            if (button.field_146127_k == id)
                func_146284_a(button);
    }
}
