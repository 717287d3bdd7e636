// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

public class GuiButtonImage extends GuiButton {
    /**
     * Texture arguments ignored, unlike Minecraft.
     */
    public GuiButtonImage(int id, int x, int y, int width, int height, int textureX, int textureY, int hoverY, ResourceLocation texture) {
        super(id, x, y, width, height, "");
    }
}
