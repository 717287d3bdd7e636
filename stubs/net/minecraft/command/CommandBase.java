// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase {
    /** The names that start with the last argument, ignoring case, in a list the caller may change. */
    public static List<String> func_71530_a(String[] args, String... names) {
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<>();
        for (String name : names)
            if (name.regionMatches(true, 0, last, 0, last.length()))
                matches.add(name);
        return matches;
    }

    /** The online player of that name, or null when there is none. */
    public static Entity func_184885_b(MinecraftServer server, ICommandSender sender, String name) {
        for (EntityPlayerMP player : server.players)
            if (player.func_70005_c_().equalsIgnoreCase(name))
                return player;
        // Minecraft throws here rather than return null.
        return null;
    }
}
