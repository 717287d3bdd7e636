// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class Entity implements ICommandSender {
    public World field_70170_p;
    public int field_71093_bK;
    public BlockPos position = new BlockPos(0, 0, 0);
    protected final String name;
    private final UUID uuid = UUID.randomUUID();

    public Entity(World world, String name) {
        field_70170_p = world;
        this.name = name;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public BlockPos func_180425_c() {
        return position;
    }

    public Entity func_174793_f() {
        return this;
    }

    public boolean func_70003_b(int permLevel, String commandName) {
        return false;
    }

    public void func_145747_a(ITextComponent message) {}

    public String func_70005_c_() {
        return name;
    }

    /**
     * The name goes through the lang files here; the game shows it as plain text.
     */
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(name);
    }
}
