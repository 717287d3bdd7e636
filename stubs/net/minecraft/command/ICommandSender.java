// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    Entity func_174793_f();

    boolean func_70003_b(int permLevel, String commandName);

    void func_145747_a(ITextComponent message);

    String func_70005_c_();

    ITextComponent func_145748_c_();
}
