// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.gui;

import java.util.function.Consumer;

/** Each string drawn becomes a line of the player's output. */
public class FontRenderer {
    private final Consumer<String> output;

    public FontRenderer(Consumer<String> output) {
        this.output = output;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        output.accept(text);
        return x + func_78256_a(text);
    }

    /**
     * Six per character, unlike the game's per-glyph widths.
     */
    public int func_78256_a(String text) {
        return text.length() * 6;
    }
}
