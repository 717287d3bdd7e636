// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }

    /** Scheduled tasks run at once. */
    public void func_152344_a(Runnable task) {
        task.run();
    }
}
