// Stand-in for Minecraft 1.12.2 / Forge: the start. It plays the game's part, a server with one
// client per player in one process, loads the mods found on the class path and reads lines from
// standard input (see README.md).
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.registry.EntityEntry;

public class Host {
    public final MinecraftServer server;
    public final List<Object> mods = new ArrayList<>();

    /** Loads every @Mod class found on the class path and starts the server. */
    public Host(PrintStream out) throws Exception {
        server = new MinecraftServer(out);
        // A fresh bus per Host drops the subscribers of earlier Hosts; in Forge, EVENT_BUS is a
        // final field holding one bus for the whole game.
        MinecraftForge.EVENT_BUS = new EventBus();
        List<Class<?>> classes = findClasses();
        ASMDataTable asmData = new ASMDataTable();
        for (Class<?> type : classes) {
            for (Annotation annotation : type.getAnnotations())
                asmData.add(annotation.annotationType().getName(), type.getName());
            if (type.isAnnotationPresent(Config.class))
                ConfigManager.CLASSES.add(type);
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null)
                continue;
            Object instance = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields())
                if (field.isAnnotationPresent(Mod.Instance.class))
                    field.set(null, instance);
            for (Class<?> subscriber : classes)
                if (subscriber.isAnnotationPresent(Mod.EventBusSubscriber.class) && subscriber.getAnnotation(Mod.EventBusSubscriber.class).modid().equals(mod.modid()))
                    MinecraftForge.EVENT_BUS.register(subscriber);
            ConfigManager.sync(mod.modid(), Config.Type.INSTANCE);
            I18n.load(mod.modid());
            mods.add(instance);
        }
        fire(new FMLPreInitializationEvent(asmData));
        for (Class<?> type : Arrays.asList(Block.class, Item.class, Biome.class, EntityEntry.class, Potion.class, SoundEvent.class))
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(type));
        // Posted here along with the rest, although Forge fires the model event only on the
        // physical client; this one process plays both sides.
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        fire(new FMLInitializationEvent());
        fire(new FMLPostInitializationEvent());
        fire(new FMLServerStartingEvent(server));
        for (Object mod : mods)
            out.println("Loaded " + modid(mod) + " " + mod.getClass().getAnnotation(Mod.class).version());
    }

    /** The classes under each folder of the class path, loaded but not initialised. */
    private static List<Class<?>> findClasses() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("")))
            if (url.getProtocol().equals("file")) {
                Path root = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(f -> f.toString().endsWith(".class")).forEach(f -> {
                        String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                        names.add(name.substring(0, name.length() - ".class".length()));
                    });
                }
            }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names)
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here: passed over
            }
        return classes;
    }

    private static String modid(Object mod) {
        return mod.getClass().getAnnotation(Mod.class).modid();
    }

    /** Hands a lifecycle event to each mod's @Mod.EventHandler methods that take it. */
    private void fire(Object event) throws Exception {
        for (Object mod : mods)
            for (Method method : mod.getClass().getMethods())
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(mod, event);
    }

    public EntityPlayerMP player(String name) {
        return (EntityPlayerMP) CommandBase.func_184885_b(server, server, name);
    }

    /** Carries out one input line, then copies each open server container's slots into its client's. */
    public void handle(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            EntityPlayerMP player = new EntityPlayerMP(server, words[1]);
            player.position = new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            player.field_71093_bK = Integer.parseInt(words[5]);
            server.players.add(player);
        } else if (words[0].equals("op"))
            server.ops.add(words[1]);
        else if (words[0].equals("give"))
            player(words[1]).field_71071_by.add(new ItemStack(words[2], Integer.parseInt(words[3])));
        else if (words[0].equals("config"))
            for (Object mod : mods)
                MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modid(mod)));
        else if (words[0].equals("server"))
            command(server, line.substring(line.indexOf('/') + 1));
        else
            playerAction(player(words[0]), words, line);
        // Copies every slot of each open container into the client's after each line; Minecraft
        // instead sends only the changed slots as packets from detectAndSendChanges.
        for (EntityPlayerMP player : server.players) {
            Container open = player.field_71070_bA, shown = player.client.field_71439_g.field_71070_bA;
            if (open != null && shown != null && open.field_75151_b.size() == shown.field_75151_b.size())
                for (int i = 0; i < open.field_75151_b.size(); i++)
                    shown.field_75151_b.get(i).func_75215_d(open.field_75151_b.get(i).func_75211_c().func_77946_l());
        }
    }

    private void playerAction(EntityPlayerMP player, String[] words, String line) throws Exception {
        String name = player.func_70005_c_();
        Minecraft.current = player.client;
        if (words[1].startsWith("/"))
            command(player, line.substring(line.indexOf('/') + 1));
        else if (words[1].equals("tab")) {
            String[] args = line.substring(line.indexOf('/') + 1).split(" ", -1);
            ICommand command = server.commands.get(args[0]);
            List<String> completions = command == null || args.length < 2 ? Collections.<String>emptyList()
                    : command.func_184883_a(server, player, Arrays.copyOfRange(args, 1, args.length), null);
            server.print(name, String.join(" ", completions));
        } else if (words[1].equals("shift")) {
            int index = Integer.parseInt(words[2]);
            if (player.field_71070_bA.field_75151_b.get(index).func_82869_a(player))
                player.field_71070_bA.func_82846_b(player, index);
        } else if (words[1].equals("button"))
            player.client.field_71462_r.pressButton(Integer.parseInt(words[2]));
        else if (words[1].equals("close"))
            player.func_71053_j();
        else if (words[1].equals("screen") && player.client.field_71462_r != null)
            player.client.field_71462_r.func_73863_a(0, 0, 0);
        else if (words[1].equals("inv"))
            for (int i = 0; i < player.field_71071_by.getSizeInventory(); i++)
                if (!player.field_71071_by.getStackInSlot(i).func_190926_b())
                    server.print(name, "slot " + i + ": " + player.field_71071_by.getStackInSlot(i));
    }

    /** Looks the command up by name, checks permission, runs it; a CommandException reaches the sender translated. */
    private void command(ICommandSender sender, String text) {
        String[] args = text.split(" ");
        ICommand command = server.commands.get(args[0]);
        try {
            if (command == null)
                sender.func_145747_a(new TextComponentTranslation("commands.generic.notFound"));
            else if (!command.func_184882_a(server, sender))
                sender.func_145747_a(new TextComponentTranslation("commands.generic.permission"));
            else
                command.func_184881_a(server, sender, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException e) {
            // Minecraft's command handler sends these messages in red; here they go out with no
            // style.
            sender.func_145747_a(new TextComponentTranslation(e.getMessage(), e.getErrorObjects()));
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
            if (!line.trim().isEmpty())
                try {
                    host.handle(line);
                } catch (Exception e) {
                    System.out.println("? " + line + ": " + e);
                }
    }
}
