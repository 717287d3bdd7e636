// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    /** Not final here: the host makes a new bus each time it loads the mods. */
    public static EventBus EVENT_BUS = new EventBus();
}
