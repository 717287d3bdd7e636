// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150254_d();

    ITextComponent func_150255_a(Style style);
}
