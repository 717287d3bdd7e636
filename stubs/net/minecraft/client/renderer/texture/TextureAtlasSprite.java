// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.renderer.texture;

/** Nothing is rendered. */
public class TextureAtlasSprite {
    protected int field_130223_c;
    protected int field_130224_d;

    protected TextureAtlasSprite(String name) {}

    public void func_110971_a(int inX, int inY, int originX, int originY, boolean rotated) {}
}
