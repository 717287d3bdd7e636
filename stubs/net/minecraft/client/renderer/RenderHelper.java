// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.renderer;

/** Nothing is rendered. */
public class RenderHelper {
    public static void func_74518_a() {}

    public static void func_74519_b() {}
}
