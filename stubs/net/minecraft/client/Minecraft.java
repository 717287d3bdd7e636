// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

/** One player's client: its own player in a client world, its open screen, and its link to the server. */
public class Minecraft {
    /** The client that is acting now. */
    public static Minecraft current;

    public final EntityPlayer field_71439_g;
    public final NetHandlerPlayServer connection;
    public final FontRenderer fontRenderer;
    public GuiScreen field_71462_r;
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(EntityPlayerMP serverPlayer) {
        String name = serverPlayer.func_70005_c_();
        field_71439_g = new EntityPlayer(new World(true), name);
        connection = new NetHandlerPlayServer(serverPlayer);
        fontRenderer = new FontRenderer(text -> serverPlayer.server.print(name, text));
    }

    public static Minecraft func_71410_x() {
        return current;
    }

    /**
     * This runs the task at once on any thread; the game queues it when called off the client
     * thread.
     */
    public void func_152344_a(Runnable task) {
        task.run();
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** Closes the open screen and shows the new one at a fixed size; none leaves no open container. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null)
            field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen == null)
            field_71439_g.field_71070_bA = null;
        else
            screen.func_146280_a(this, 427, 240);
    }
}
