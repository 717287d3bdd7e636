// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;

public class Style {
    public Boolean underlined;
    public TextFormatting color;
    public ClickEvent clickEvent;

    public Style func_150228_d(Boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public Style func_150241_a(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }
}
