// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

/** Rendered through the lang files, component arguments in turn; a click link is followed by its command in parentheses. */
public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] args;
    private Style style = new Style();

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    public String func_150254_d() {
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++)
            if (shown[i] instanceof ITextComponent)
                shown[i] = ((ITextComponent) shown[i]).func_150254_d();
        String text = I18n.func_135052_a(key, shown);
        // Colour and underline give no § codes, unlike Minecraft.
        return style.clickEvent == null ? text : text + " (" + style.clickEvent.value + ")";
    }
}
