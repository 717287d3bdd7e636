// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Nothing is rendered. */
public class TextureManager {
    public void func_110577_a(ResourceLocation texture) {}
}
