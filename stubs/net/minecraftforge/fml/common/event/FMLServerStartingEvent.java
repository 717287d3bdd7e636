// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    /** The command answers to its name and to each alias. */
    public void registerServerCommand(ICommand command) {
        server.commands.put(command.func_71517_b(), command);
        // Aliases here override other commands' names, unlike Minecraft.
        for (String alias : command.func_71514_a())
            server.commands.put(alias, command);
    }
}
