// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** Textures are not drawn. */
public class Gui {
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {}

    public void func_175175_a(int x, int y, TextureAtlasSprite sprite, int width, int height) {}
}
