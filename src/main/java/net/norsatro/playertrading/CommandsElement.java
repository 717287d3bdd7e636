/*
 * Registers three trade commands and keeps the shared table of pending trade requests that they
 * read and write. Each command goes through GenericTradeCommand, which checks the arguments and
 * sender, resolves args[0] to another player, and then passes both players to the subclass's
 * doAction. trade either accepts a request the target already sent to the caller or records a new
 * request, tradecancel withdraws the caller's request, and forcetrade opens the trade GUI at once.
 */
package net.norsatro.playertrading;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@element.autoload
public class CommandsElement extends element{

	// Create the element instance when the class is loaded
	static {
		new CommandsElement();
	}

	/**
	 * Keyed by the requester's UUID; each set holds the UUIDs of players that requester has asked
	 * to trade. It is static, so every command instance shares it.
	 */
	public static Map<UUID, Set<UUID>> pendingRequests = new HashMap<>();
	
	
	
	@Override
	public void serverLoad(FMLServerStartingEvent event) {
		event.registerServerCommand(new ForceTradeCommand());
		event.registerServerCommand(new TradeRequestCommand());
        event.registerServerCommand(new TradeCancelCommand());
	}

	/**
	 * A sender with no entry yields false instead of failing on a null set.
	 */
	public static boolean HasPendingRequest(UUID sender, UUID target) {
	    Set<UUID> req =  pendingRequests.get(sender);
	    return req != null && req.contains(target);
    }

	/**
	 * Creates the sender's set on first use. Returns false when the same request already exists,
	 * which trade uses to tell the sender so instead of notifying the target again.
	 */
	public static boolean AppendRequest(UUID sender, UUID target) {
        Set<UUID> req =  pendingRequests.get(sender);
        if (req == null)
            pendingRequests.put(sender, req = new HashSet<>());
        return req.add(target);
    }

    /**
     * True only if the request existed and was removed, so callers can branch on whether there was
     * anything to consume.
     */
    public static boolean RemoveRequest(UUID sender, UUID target) {
        Set<UUID> req =  pendingRequests.get(sender);
        return req != null && req.remove(target);
    }

    /**
     * id serves as both the command name and part of the usage translation key; for example
     * "trade" gives "playertrading.command.trade.usage".
     */
    public abstract class GenericTradeCommand
    implements ICommand
    {
        public final String id;
        public final boolean requiresOp;
        public GenericTradeCommand(String Id, boolean AdminOnly) {
            id = Id;
            requiresOp = AdminOnly;
        }

        public String func_71518_a(ICommandSender sender)
        {
            return "playertrading.command." + id + ".usage";
        }

        public int compareTo(ICommand command)
        {
            return this.func_71517_b().compareTo(command.func_71517_b());
        }

        public boolean func_82358_a(String[] args, int index) {
            // Only index 0, the target player's name, is flagged.
            return index == 0;
        }


        /**
         * Checks run in this order: at least one argument, else the usage key; a player sender,
         * else playeronly; args[0] resolving to a player, else notFound with the typed text; a
         * target other than the sender, else self. Only then is doAction called.
         */
        public void func_184881_a(MinecraftServer server, ICommandSender commandSender, String[] args)
                throws CommandException
        {
            if (args != null && args.length >= 1) {
                if (commandSender.func_174793_f() instanceof EntityPlayerMP) {
                    EntityPlayerMP sender = (EntityPlayerMP) commandSender.func_174793_f();
                    Entity target = CommandBase.func_184885_b(server, commandSender, args[0]);
                    if (target instanceof EntityPlayerMP) {
                        if (target == sender)
                            throw new CommandException("playertrading.command.self");
                        doAction(server, sender, (EntityPlayerMP) target);
                    }
                    else
                        throw new CommandException("commands.generic.player.notFound", args[0]);
                } else
                    throw new CommandException("playertrading.command.playeronly");
            } else
                throw new CommandException(this.func_71518_a(server));
        }

        protected abstract void doAction(MinecraftServer server, EntityPlayerMP sender, EntityPlayerMP target) throws CommandException;


        public List<String> func_71514_a() {
            return Collections.emptyList();
        }


        public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos)
        {
            // Suggestions are offered only for the first argument and only to player senders. The
            // sender's own name is dropped because execute rejects self-targeting.
            if (args.length == 1 && sender.func_174793_f() instanceof EntityPlayerMP) {
                List<String> result = CommandBase.func_71530_a(args, server.func_71213_z());
                result.remove(sender.func_174793_f().func_70005_c_());
                return result;
            }
            return Collections.emptyList();
        }

        public String func_71517_b() {
            return id;
        }


        public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
            // When requiresOp is false, anyone may use the command; otherwise the sender's
            // func_70003_b check at level 2 decides.
            return !requiresOp || sender.func_70003_b(2, func_71517_b());
        }
    }

    public class ForceTradeCommand
            extends GenericTradeCommand
    {
        public ForceTradeCommand() {
            super("forcetrade",true);
        }

        @Override
        protected void doAction(MinecraftServer server, EntityPlayerMP sender, EntityPlayerMP target) {
            GuiElement.GuiHandler.server_openGui(sender,target);
        }
    }

    public class TradeRequestCommand
            extends GenericTradeCommand
    {
        public TradeRequestCommand() {
            super("trade",false);
        }

        @Override
        protected void doAction(MinecraftServer server, EntityPlayerMP sender, EntityPlayerMP target) throws CommandException {
            // If the target already asked the caller, this call accepts the request. It is
            // consumed so it cannot be accepted twice, and the GUI opens without the dimension or
            // distance checks below.
            if (RemoveRequest(target.func_110124_au(),sender.func_110124_au()))
                GuiElement.GuiHandler.server_openGui(sender,target);
            else {
                if (MyConfig.preventDimension && sender.field_71093_bK != target.field_71093_bK)
                    throw new CommandException("playertrading.command.toofar",target.func_145748_c_());
                // A negative tradeDist turns this check off. The value is compared to tradeDist
                // squared, so with tradeDist 8 the limit is 64.
                if (MyConfig.tradeDist >= 0 && sender.func_180425_c().func_177951_i(target.func_180425_c()) > MyConfig.tradeDist * MyConfig.tradeDist)
                    throw new CommandException("playertrading.command.toofar",target.func_145748_c_());
                boolean sent = AppendRequest(sender.func_110124_au(), target.func_110124_au());
                // Only a new request notifies the target. Its accept link runs /trade with the
                // sender's name, which then takes the accept branch above.
                if (sent)
                    target.func_145747_a(new TextComponentTranslation("playertrading.request.received",sender.func_145748_c_(),new TextComponentTranslation("playertrading.request.accept").func_150255_a(new Style().func_150228_d(true).func_150238_a(TextFormatting.YELLOW).func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/trade " + sender.func_70005_c_())))));
                // The sender always gets feedback, either "sent" or "already", plus a link that
                // runs /tradecancel on the target.
                sender.func_145747_a(new TextComponentTranslation(sent ? "playertrading.request.sent" : "playertrading.request.already",target.func_145748_c_(),new TextComponentTranslation("playertrading.request.cancel").func_150255_a(new Style().func_150228_d(true).func_150238_a(TextFormatting.YELLOW).func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tradecancel " + target.func_70005_c_())))));
            }
        }
    }

    public class TradeCancelCommand
            extends GenericTradeCommand
    {
        public TradeCancelCommand() {
            super("tradecancel",false);
        }

        @Override
        protected void doAction(MinecraftServer server, EntityPlayerMP sender, EntityPlayerMP target) {
            // Only the caller's own outgoing request can be cancelled. Both players are told on
            // success, and only the caller on failure.
            if (RemoveRequest(sender.func_110124_au(), target.func_110124_au())) {
                target.func_145747_a(new TextComponentTranslation("playertrading.request.canceled", sender.func_145748_c_()));
                sender.func_145747_a(new TextComponentTranslation("playertrading.request.cancelself", target.func_145748_c_()));
            }
            else
                sender.func_145747_a(new TextComponentTranslation("playertrading.request.cancelfail", target.func_145748_c_()));
        }
    }
}
