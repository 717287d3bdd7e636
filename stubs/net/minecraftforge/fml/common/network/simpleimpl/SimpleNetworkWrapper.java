// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A message travels as its id byte and its own bytes, is read back into a new instance and handed
 * to the handler registered for the receiving side.
 */
public class SimpleNetworkWrapper {
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<String, Class<? extends IMessage>> messages = new HashMap<>();
    private final Map<String, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int id, Side side) {
        try {
            handlers.put(side + " " + id, (IMessageHandler<IMessage, ?>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        messages.put(side + " " + id, message);
        ids.put(message, id);
    }

    /** Handled as that player's client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Minecraft before = Minecraft.current;
        Minecraft.current = player.client;
        try {
            // Runs the handler at once on this thread; Forge sends a packet.
            deliver(message, new MessageContext(Side.CLIENT, null));
        } finally {
            Minecraft.current = before;
        }
    }

    /** Handled on the server for the player of the client that is acting now. */
    public void sendToServer(IMessage message) {
        deliver(message, new MessageContext(Side.SERVER, Minecraft.func_71410_x().connection));
    }

    private void deliver(IMessage message, MessageContext context) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(ids.get(message.getClass()));
        message.toBytes(buf);
        String receiver = context.side + " " + buf.readByte();
        try {
            IMessage received = messages.get(receiver).getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            // The reply is dropped; Forge sends a non-null reply back.
            handlers.get(receiver).onMessage(received, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
