// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.server;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;

/** The server's state, and the console as a command sender; what it prints for someone starts with [NAME]. */
public class MinecraftServer implements ICommandSender {
    public final List<EntityPlayerMP> players = new ArrayList<>();
    public final Set<String> ops = new HashSet<>();
    public final Map<String, ICommand> commands = new HashMap<>();
    public final WorldServer world = new WorldServer();
    private final PrintStream out;

    public MinecraftServer(PrintStream out) {
        this.out = out;
    }

    public void print(String name, String text) {
        out.println("[" + name + "] " + text);
    }

    public String[] func_71213_z() {
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = players.get(i).func_70005_c_();
        return names;
    }

    public Entity func_174793_f() {
        return null;
    }

    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }

    public void func_145747_a(ITextComponent message) {
        print(func_70005_c_(), message.func_150254_d());
    }

    public String func_70005_c_() {
        return "Server";
    }

    public ITextComponent func_145748_c_() {
        // Passes the name through the lang files; the game returns it as plain text.
        return new TextComponentTranslation(func_70005_c_());
    }
}
