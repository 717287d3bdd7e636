/*
 * Opens trades through commands and then drives both windows with shift-clicks, button presses,
 * closing and drawing. It checks the server containers against the containers and screens on each
 * player's client, which Host syncs after every line. A second part encodes the network messages
 * into a ByteBuf and reads them back, and a third checks the GUI size formulas.
 */
package net.norsatro.playertrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.norsatro.playertrading.GuiElement.ContainerPlayerTrade;
import net.norsatro.playertrading.GuiElement.GuiPlayerTrade;
import net.norsatro.playertrading.GuiElement.TradeNameMessage;
import net.norsatro.playertrading.GuiElement.TradeReadyMessage;

public class TradeScreenTest extends HostTest {

    /** The player's trade container on the server. */
    ContainerPlayerTrade open(String name) {
        // The server side: what the game holds as the player's open container.
        return (ContainerPlayerTrade) host.player(name).field_71070_bA;
    }

    /** The player's trade container on its client. */
    ContainerPlayerTrade shown(String name) {
        // The copy held by the player's own client, reached through the client's player.
        return (ContainerPlayerTrade) host.player(name).client.field_71439_g.field_71070_bA;
    }

    @Test
    public void acceptingOrForcingOpensTheTradeForBoth() throws Exception {
        // Bob answering with /trade Alice accepts the request: it is removed and the trade opens
        // for both players.
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0", "Alice /trade Bob", "Bob /trade Alice");
        assertFalse(CommandsElement.HasPendingRequest(host.player("Alice").func_110124_au(), host.player("Bob").func_110124_au()));
        assertSame(host.player("Bob"), open("Alice").server_otherPlayer);
        // Two 4x4 offer grids of 16 slots each, then the player's 36 inventory slots.
        assertEquals(16 + 16 + 36, open("Alice").field_75151_b.size());
        GuiPlayerTrade screen = (GuiPlayerTrade) host.player("Alice").client.field_71462_r;
        assertEquals(GuiElement.GetGUIWidth(4), screen.field_146999_f);
        assertEquals(GuiElement.GetGUIHeight(4), screen.field_147000_g);
        assertEquals("[Bob] Trade with Alice\n[Bob] Inventory\n", run("Bob screen"));

        MyConfig.tradeWidth = 2;
        // Dave is in dimension 5 and Carol is op, so forcetrade opens even across dimensions; a
        // width of 2 with the default height of 4 makes 8-slot grids.
        run("join Carol 0 0 0 0", "join Dave 0 0 0 5", "op Carol", "Carol /forcetrade Dave");
        assertEquals(8 + 8 + 36, open("Dave").field_75151_b.size());
        assertEquals("Carol", shown("Dave").playerName);
    }

    @Test
    public void offersMoveByShiftClickAndResetThePartnersReady() throws Exception {
        // The offer grids take slots 0 to 31, then 27 main inventory slots, so 59 (32+27) is the
        // first hotbar slot, where give put the diamonds. Button 10 marks Bob ready.
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0", "give Alice diamond 5", "op Alice", "Alice /forcetrade Bob", "Bob button 10");
        assertTrue(open("Bob").ready && open("Alice").otherReady && shown("Alice").otherReady);
        // Moving an item into Alice's offer shows up in Bob's second grid at slot 16 and clears
        // both ready flags, on the server and on both clients.
        assertEquals("[Bob] slot 16: 5 diamond\n[Bob] Trade with Alice\n[Bob] Inventory\n", run("Alice shift 59", "Bob screen"));
        assertFalse(open("Bob").ready || open("Alice").otherReady || shown("Bob").ready || shown("Alice").otherReady);
        // Bob cannot take from Alice's offer: the next line shows her stack still in her grid.
        run("Bob shift 16");
        assertEquals(5, open("Alice").myItems.getStackInSlot(0).count);
        // Shift-clicking her own offer slot 0 returns the diamonds to her inventory, where they
        // land in slot 8.
        assertEquals("[Alice] slot 8: 5 diamond\n", run("Alice shift 0", "Alice inv"));
    }

    @Test
    public void shiftClickFillsOnlyOnesOwnOffer() throws Exception {
        MyConfig.tradeWidth = MyConfig.tradeHeight = 1;
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0", "give Alice diamond 64", "give Alice dirt 1", "op Alice", "Alice /forcetrade Bob");
        // With 1x1 grids the inventory starts at slot 2, so 29 and 30 are hotbar slots 0 and 1:
        // the diamonds fill the single offer slot, and the dirt has no room.
        run("Alice shift 29", "Alice shift 30");
        assertEquals("64 diamond", open("Alice").myItems.getStackInSlot(0).toString());
        // A full offer does not spill into the partner's grid.
        assertTrue(open("Bob").myItems.getStackInSlot(0).func_190926_b());
        assertEquals("[Alice] slot 1: 1 dirt\n", run("Alice inv"));
    }

    @Test
    public void bothReadyExchangesTheOffersOnce() throws Exception {
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0", "give Alice diamond 5", "give Bob dirt 3", "Alice /trade Bob", "Bob /trade Alice",
                "Alice shift 59", "Bob shift 59", "Alice button 10");
        // Alice's ready flag reaches Bob's client as otherReady.
        assertTrue(shown("Bob").otherReady);
        run("Bob button 10");
        // After both are ready, each offer lands in the other player's inventory slot 0, and both
        // screens and containers close.
        assertEquals("[Alice] slot 0: 3 dirt\n[Bob] slot 0: 5 diamond\n", run("Alice inv", "Bob inv"));
        assertNull(host.player("Alice").client.field_71462_r);
        assertNull(host.player("Bob").client.field_71462_r);
        assertNull(host.player("Alice").field_71070_bA);
    }

    @Test
    public void closingCancelsAndReturnsBothOffers() throws Exception {
        run("join Alice 0 64 0 0", "join Bob 3 64 4 0", "give Alice diamond 5", "give Bob dirt 3", "op Bob", "Bob /forcetrade Alice",
                "Alice shift 59", "Bob shift 59");
        // Closing the window on one side cancels the trade for both players and prints the same
        // lines as /tradecancel.
        assertEquals("[Bob] Alice canceled the trade\n[Alice] You canceled the trade with Bob\n", run("Alice close"));
        assertEquals("[Alice] slot 0: 5 diamond\n[Bob] slot 0: 3 dirt\n", run("Alice inv", "Bob inv"));
        assertNull(host.player("Bob").client.field_71462_r);
        assertNull(host.player("Bob").field_71070_bA);
    }

    @Test
    public void messagesSurviveTheByteBuf() {
        ByteBuf buf = Unpooled.buffer();
        new TradeReadyMessage(true, false).toBytes(buf);
        new TradeReadyMessage(false).toBytes(buf);
        new TradeNameMessage("Zoë").toBytes(buf);
        // The flags pack into one byte: ready=true, self=false gives 1; the one-argument
        // constructor gives ready=false, self=true, which packs to 2.
        assertEquals(1, buf.getByte(0));
        assertEquals(2, buf.getByte(1));
        // The name is written as an int byte count and then UTF-8 bytes: "Zoë" is 3 characters,
        // but ë takes two bytes, so the count is 4.
        assertEquals(4, buf.getInt(2));
        TradeReadyMessage ready = new TradeReadyMessage(), self = new TradeReadyMessage();
        TradeNameMessage name = new TradeNameMessage();
        ready.fromBytes(buf);
        self.fromBytes(buf);
        name.fromBytes(buf);
        assertTrue(ready.ready && !ready.self && !self.ready && self.self);
        assertEquals("Zoë", name.name);
    }

    @Test
    public void guiSizeFitsTheInventoryOrTheGrids() {
        // The width is 14 plus the wider of the inventory (9 slots of 18, 162) and the grids: at
        // width 1 the inventory wins, and at width 4 the grids need 168.
        assertEquals(14 + 162, GuiElement.GetGUIWidth(1));
        assertEquals(14 + 168, GuiElement.GetGUIWidth(4));
        // The height is 114 plus the grid rows: 84 for one row, 108 (6 x 18) for six.
        assertEquals(114 + 84, GuiElement.GetGUIHeight(1));
        assertEquals(114 + 108, GuiElement.GetGUIHeight(6));
    }
}
