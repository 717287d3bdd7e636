// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.renderer;

/** Nothing is rendered. */
public class GlStateManager {
    public static void func_179131_c(float red, float green, float blue, float alpha) {}

    public static void func_179140_f() {}

    public static void func_179145_e() {}
}
