/*
 * Drives a Host with input lines and checks the chat lines it prints. The tests cover loading and
 * event order, the /trade, /tradecancel and /forcetrade commands with their errors and tab
 * completion, and reading the config file at start and on a change event. MyConfig is static, so
 * the @After in HostTest restores its defaults after each test.
 */
package net.norsatro.playertrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import host.Host;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

public class TradeCommandsTest extends HostTest {

    @Test
    public void loadingMakesTheModAndFeedsEachElementItsEvents() throws Exception {
        // The list is static and outlives earlier Hosts, so it is emptied before this second Host
        // loads, or old entries would break the order check.
        RecordingElement.received.clear();
        Host loaded = new Host(new PrintStream(output, true, "UTF-8"));
        assertSame(loaded.mods.get(0), playertrading.instance);
        assertTrue(output.toString("UTF-8").contains("Loaded playertrading 1.0.0"));
        assertTrue(playertrading.elements.stream().anyMatch(e -> e instanceof exampleElement));
        assertTrue(playertrading.elements.stream().anyMatch(e -> e instanceof CommandsElement));
        assertTrue(playertrading.elements.stream().anyMatch(e -> e instanceof GuiElement));
        // Follows the Host constructor: preInit, the six registry events in its fixed order,
        // models, then init, postInit and serverLoad.
        assertEquals(Arrays.asList("preInit", "blocks", "items", "biomes", "entities", "potions", "sounds", "models", "init", "postInit", "serverLoad"),
                RecordingElement.received);
        assertTrue(loaded.server.commands.keySet().containsAll(Arrays.asList("trade", "tradecancel", "forcetrade")));
    }

    @Test
    public void tradeSendsOneRequestWithLinks() throws Exception {
        // join takes name, x, y, z and dimension; Bob at (3,64,4) is 5 blocks from Alice, and the
        // default tradeDist of -1 sets no limit.
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0");
        assertEquals("[Bob] Alice wants to trade with you. [Accept] (/trade Alice)\n"
                + "[Alice] Trade request sent to Bob. [Cancel] (/tradecancel Bob)\n", run("Alice /trade Bob"));
        // A repeated request is not sent to Bob again; only Alice is reminded, with the cancel
        // link.
        assertEquals("[Alice] You already asked Bob to trade. [Cancel] (/tradecancel Bob)\n", run("Alice /trade Bob"));
    }

    @Test
    public void tradeRefusesTooFarOrAnotherDimension() throws Exception {
        MyConfig.tradeDist = 8;
        // With tradeDist 8, Near at (8,64,0) is exactly 8 away and passes, so the limit is
        // inclusive, while Far at (8,65,0) is sqrt(65), about 8.06, and fails.
        run("join Alice 0 64 0 0", "join Near 8 64 0 0", "join Far 8 65 0 0", "join Nether 0 64 0 -1");
        assertEquals("[Alice] Far is too far away to trade with\n", run("Alice /trade Far"));
        assertTrue(run("Alice /trade Near").startsWith("[Near] Alice wants to trade"));
        assertTrue(run("Alice /trade Nether").startsWith("[Nether] Alice wants to trade"));
        // -1 turns the distance check off, so Far is accepted below.
        MyConfig.tradeDist = -1;
        MyConfig.preventDimension = true;
        // A dimension mismatch is refused with the same "too far away" text as distance.
        assertEquals("[Alice] Nether is too far away to trade with\n", run("Alice /trade Nether"));
        assertTrue(run("Alice /trade Far").startsWith("[Far] Alice wants to trade"));
    }

    @Test
    public void onlyTheRequesterCancels() throws Exception {
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0", "Alice /trade Bob");
        // Only the sender can cancel; Bob, who received the request, has none of his own to Alice.
        assertEquals("[Bob] You have no trade request to Alice to cancel\n", run("Bob /tradecancel Alice"));
        assertEquals("[Bob] Alice canceled the trade\n[Alice] You canceled the trade with Bob\n", run("Alice /tradecancel Bob"));
        assertEquals("[Alice] You have no trade request to Bob to cancel\n", run("Alice /tradecancel Bob"));
        assertTrue(run("Bob /trade Alice").startsWith("[Alice] Bob wants to trade"));
    }

    @Test
    public void forcetradeNeedsAnOp() throws Exception {
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0");
        assertEquals("[Bob] You are not allowed to use this command\n", run("Bob /forcetrade Alice"));
        // A refused forcetrade opens no container: the server-side open container stays null.
        assertEquals(null, host.player("Alice").field_71070_bA);
    }

    @Test
    public void commandErrorsAndCompletion() throws Exception {
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0", "join Bert 3 64 4 0");
        assertEquals("[Alice] Usage: /tradecancel <player>\n", run("Alice /tradecancel"));
        assertEquals("[Server] Only a player can trade\n", run("server /trade Bob"));
        assertEquals("[Alice] No player named Zed is online\n", run("Alice /trade Zed"));
        // The lookup ignores case, so "alice" finds Alice herself.
        assertEquals("[Alice] You can't trade with yourself\n", run("Alice /trade alice"));
        // split(" ", -1) keeps the trailing empty argument, so the prefix is "" and every other
        // player is offered; the sender is left out.
        assertEquals("[Alice] Bob Bert\n", run("Alice tab /trade "));
        // The prefix "b" ignores case and matches Bob and Bert; Bob is the sender, so only Bert
        // remains.
        assertEquals("[Bob] Bert\n", run("Bob tab /trade b"));
    }

    @Test
    public void configAppliesFromTheStartAndOnChange() throws Exception {
        File file = new File(folder.getRoot(), "Player Trading.cfg");
        // A width of 0 lies below the allowed range and is read back as 1.
        Files.write(file.toPath(), "Trading Inventory Width=0\nMax Trade Request Distance=2.5\nDisallow Cross-Dimension Trading=true\n".getBytes(StandardCharsets.UTF_8));
        start();
        assertEquals(1, MyConfig.tradeWidth);
        assertEquals(2.5, MyConfig.tradeDist, 0);
        assertTrue(MyConfig.preventDimension);
        Files.write(file.toPath(), "Trading Inventory Height=6\nMax Trade Request Distance=-7\n".getBytes(StandardCharsets.UTF_8));
        // A change event for another mod id does not reload the file, so the height keeps its
        // default of 4.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertEquals(4, MyConfig.tradeHeight);
        // "config" posts a change event for each loaded mod id: height becomes 6, -7 is read as
        // -1, and keys missing from the rewritten file keep their earlier values.
        run("config");
        assertEquals(6, MyConfig.tradeHeight);
        assertEquals(-1, MyConfig.tradeDist, 0);
        assertEquals(1, MyConfig.tradeWidth);
        assertTrue(MyConfig.preventDimension);
    }
}
