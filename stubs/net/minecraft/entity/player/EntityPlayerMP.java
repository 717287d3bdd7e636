// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/** A player on the server, with its own client in the same process. */
public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer server;
    public final Minecraft client;

    public EntityPlayerMP(MinecraftServer server, String name) {
        super(server.world, name);
        this.server = server;
        client = new Minecraft(this);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    public boolean func_70003_b(int permLevel, String commandName) {
        // Any op passes, whatever permLevel; the game compares the op's level with permLevel.
        return server.ops.contains(name);
    }

    public void func_145747_a(ITextComponent message) {
        server.print(name, message.func_150254_d());
    }

    /** Opens the mod's container here and its screen on this player's client; no container, nothing opens. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        Object container = handler.getServerGuiElement(id, this, world, x, y, z);
        if (container == null)
            return;
        func_71053_j();
        field_71070_bA = (Container) container;
        Minecraft before = Minecraft.current;
        Minecraft.current = client;
        try {
            EntityPlayer player = client.field_71439_g;
            client.func_147108_a((GuiScreen) handler.getClientGuiElement(id, player, player.field_70170_p, x, y, z));
        } finally {
            Minecraft.current = before;
        }
    }

    /** Closes the client's screen, then the server container. */
    public void func_71053_j() {
        client.func_147108_a(null);
        Container open = field_71070_bA;
        if (open != null) {
            open.func_75134_a(this);
            // Leaves no container open; the game falls back to the player's own inventory
            // container.
            field_71070_bA = null;
        }
    }
}
