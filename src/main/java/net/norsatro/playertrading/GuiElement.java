/*
 * Runs a two-player item trade: the server builds two offer inventories, opens a trade container
 * for each player, and the client screen shows both offers and each side's ready state. preInit
 * registers the two message types and the GUI handler. server_openGui passes the inventories and
 * partner into each container through static fields that it sets just before each openGui call and
 * clears afterwards. The ready button sends a TradeReadyMessage to the server, which either
 * completes the trade once both flags are set or relays the state to the partner. A change to an
 * offer slot clears the partner's ready state, and closing early returns items and cancels the
 * trade for both.
 */
package net.norsatro.playertrading;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@element.autoload
public class GuiElement extends element {

    static{new GuiElement();}

    /**
     * Both message types share this one channel, so a discriminator must mean the same class on
     * client and server.
     */
    public static final SimpleNetworkWrapper PACKET_HANDLER = NetworkRegistry.INSTANCE.newSimpleChannel("playertrading");
    /**
     * One sheet holds the 12x12 frame pieces, the slot background, the button states and the
     * separator; every u/v offset used when drawing indexes into it.
     */
    public static final ResourceLocation GUI_TEXTURES = new ResourceLocation("playertrading:textures/gui/trading.png");
    public static int tradeWidth;
    public static int tradeHeight;
    public static final int padding = 7;
    public static final int spacing = 4;
    public static final int textHeight = 10;
    /**
     * A cell is 18 px, a 16 px item plus a 1 px border on each side, which is why slot positions
     * add 1 and slot backgrounds subtract 1.
     */
    public static final int slotSize = 18;
    /**
     * Horizontal gap between the two offer grids, where the separator and the ready indicators are
     * drawn.
     */
    public static final int centerWidth = 24;

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // The ready message uses id 0 on both sides because clients send it to the server and the
        // server sends it back to clients; its self bit tells the client which flag to set.
        PACKET_HANDLER.registerMessage(TradeReadyMessageHandler.class, TradeReadyMessage.class, 0, Side.SERVER);
        PACKET_HANDLER.registerMessage(TradeReadyMessageHandler.class, TradeReadyMessage.class, 0, Side.CLIENT);
        // Names only travel from server to client.
        PACKET_HANDLER.registerMessage(TradeNameMessageHandler.class, TradeNameMessage.class, 1, Side.CLIENT);
        NetworkRegistry.INSTANCE.registerGuiHandler(playertrading.instance, new GuiHandler());
    }

    public static class GuiHandler implements IGuiHandler
    {
        /**
         * Passed to openGui and checked by both factory methods; any other id produces no GUI.
         */
        public static final int GuiId = 1;

        @Override
        public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
        {
            // The partner is only non-null while server_openGui runs, so a container can only be
            // built from there; x and y carry the grid width and height, not a block position.
            if (id == GuiId && ContainerPlayerTrade.otherPlayer != null)
                return new ContainerPlayerTrade((EntityPlayerMP) player, player.field_71071_by, x, y);
            return null;
        }

        @Override
        public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
        {
            // The client screen builds its own container, with blank inventories, from the same
            // width and height.
            if (id == GuiId)
                return new GuiPlayerTrade(player.field_71071_by, x, y);
            return null;
        }
        //Used to show the UI for both players
        public static void server_openGui(EntityPlayerMP player1, EntityPlayerMP player2)
        {
            // Each offer inventory passes its usability check only for its owner, and only if the
            // base check also passes.
            IInventory inv1 = new InventoryBasic("",true,MyConfig.tradeWidth * MyConfig.tradeHeight){
                @Override
                public boolean func_70300_a(EntityPlayer player) {
                    return player == player1 && super.func_70300_a(player);
                }
            }, inv2 = new InventoryBasic("",true,MyConfig.tradeWidth * MyConfig.tradeHeight){
                @Override
                public boolean func_70300_a(EntityPlayer player) {
                    return player == player2 && super.func_70300_a(player);
                }
            };
            // The container constructor reads these statics, so they must be set before each
            // openGui; player1 gets inv1 as its own offer and inv2 as the partner's.
            ContainerPlayerTrade.otherPlayer = player2;
            ContainerPlayerTrade.main = inv1;
            ContainerPlayerTrade.other = inv2;
            player1.openGui(playertrading.instance, GuiId, player1.field_70170_p, MyConfig.tradeWidth, MyConfig.tradeHeight, 0);

            // Roles are swapped for the second player, so both containers share the same two
            // inventories, mirrored.
            ContainerPlayerTrade.otherPlayer = player1;
            ContainerPlayerTrade.main = inv2;
            ContainerPlayerTrade.other = inv1;
            player2.openGui(playertrading.instance, GuiId, player2.field_70170_p, MyConfig.tradeWidth, MyConfig.tradeHeight, 0);

            // Clearing the partner makes getServerGuiElement refuse to build a trade container
            // outside this method.
            ContainerPlayerTrade.otherPlayer = null;

            //Sends each player the name of the other
            PACKET_HANDLER.sendTo(new TradeNameMessage(player2.func_145748_c_().func_150254_d()), player1);
            // Names are sent after both openGui calls because the client handler drops a name
            // unless a trade container is already open.
            PACKET_HANDLER.sendTo(new TradeNameMessage(player1.func_145748_c_().func_150254_d()), player2);

        }
    }

    /**
     * Returns the larger value; max(162, 168) is 168.
     */
    public static int max(int max, int value){
        if (value > max)
            return value;
        return max;
    }

    //The GUI width includes the padding on each side
    public static int GetGUIWidth(int slotsX){
        // For 4 columns, 4*18*2+24 = 168 beats the 162 px player inventory, so the width is 168+14
        // = 182; a 1-column grid gives 60, so 162 wins and the width is 176.
        return padding * 2 + max(9 * slotSize, slotsX * slotSize * 2 + centerWidth);
    }
    public static int GetGUIHeight(int slotsY){
        // For 4 rows: 14 + 20 + 8 + 72 + max(72, 84) = 198; grids shorter than 84 px still reserve
        // 84, and 5 rows give 90, so 204.
        return padding * 2 + textHeight * 2 + spacing * 2 + slotSize * 4 + max(slotSize * slotsY, 84);
    }

    @SideOnly(Side.CLIENT)
    public static class GuiPlayerTrade extends GuiContainer
    {
        //The ready button. This player's and the other player's ready states are drawn on and below it
        GuiButtonImage readyButton;
        int slotsX;
        int slotsY;

        public GuiPlayerTrade(InventoryPlayer playerInv, int width, int height)
        {
            super(new ContainerPlayerTrade(null, playerInv, width, height));
            // The screen size comes from the same formulas the container uses for slot positions,
            // so the slots line up with the drawn backgrounds.
            this.field_147000_g = GetGUIHeight(slotsY = height);
            this.field_146999_f = GetGUIWidth(slotsX = width);
        }

        //Initialize the buttons
        @Override
        public void func_73866_w_()
        {
            super.func_73866_w_();

            // The 22 px button is centered horizontally (x minus 11) and lifted from the GUI's
            // bottom edge past the padding, label, four inventory rows and a further 44 px, so the
            // partner indicator drawn below it fits in the gap.
            field_146292_n.add(readyButton = new GuiButtonImage(10, field_146294_l/2 - 11,(field_146295_m + field_147000_g) / 2 - padding - textHeight - 12 - 8 * 9 - 44, 22,22,34,0,22, GUI_TEXTURES));
        }

        //Draw the ready button, texts and item tooltips
        @Override
        public void func_73863_a(int mouseX, int mouseY, float partialTicks)
        {
            this.func_146276_q_();
            super.func_73863_a(mouseX, mouseY, partialTicks);
            // Item lighting is turned off before the flat overlays are drawn and turned back on
            // before tooltips.
            RenderHelper.func_74518_a();
            GlStateManager.func_179140_f();

            // The constructor always creates a ContainerPlayerTrade, so this cast holds.
            ContainerPlayerTrade owner = (ContainerPlayerTrade) field_147002_h;
            GlStateManager.func_179131_c(1, 1, 1, 1);

            // The sheet is rebound because the base drawing may leave another texture bound; u 56
            // with v 0 or 22 picks the ready or not-ready mark.
            field_146297_k.func_110434_K().func_110577_a(GUI_TEXTURES);
            func_73729_b(readyButton.field_146128_h, readyButton.field_146129_i, 56, owner.ready ?0:22, 22, 22);
            // The partner's mark sits one button height plus spacing below this player's.
            func_73729_b(readyButton.field_146128_h, readyButton.field_146129_i + spacing + readyButton.field_146121_g, 56, owner.otherReady?0:22, 22, 22);

            // The plain title is shown until a TradeNameMessage fills in playerName.
            String title = owner.playerName == null ? I18n.func_135052_a("container.trade.title") : I18n.func_135052_a("container.trade.title2",owner.playerName);
            field_146289_q.func_78276_b(title, (field_146294_l - field_146289_q.func_78256_a(title)) / 2, (field_146295_m - field_147000_g) / 2 + padding, 4210752);
            // 81 is half of the 162 px nine-column inventory, so the label starts 2 px inside its
            // left edge.
            field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), field_146294_l / 2 - 81 + 2, (field_146295_m + field_147000_g) / 2 - padding - 8 * 9 - spacing - textHeight + 1, 4210752);
            GlStateManager.func_179145_e();
            RenderHelper.func_74519_b();
            this.func_191948_b(mouseX, mouseY);
        }

        //Draw text with a thick darker shadow below and to the right
        public void drawHeavyString(String text, int x, int y, int colour){
            // Masking with 0xFCFCFC before shifting right by 2 keeps bits from crossing channels,
            // leaving each channel at a quarter; 0xFFFFFF becomes 0x3F3F3F, with alpha forced
            // opaque.
            int colour2 = 0xFF000000 | (colour & 0xFCFCFC) >> 2 | (colour & 0xFF000000);
            field_146289_q.func_78276_b(text, x, y + 1, colour2);
            field_146289_q.func_78276_b(text, x + 1, y + 0, colour2);
            field_146289_q.func_78276_b(text, x + 1, y + 1, colour2);
            field_146289_q.func_78276_b(text, x, y, colour);
        }

        //Checks if the cursor is hovering over a button
        public boolean isMouseOverButton(GuiButtonImage button,int mouseX, int mouseY)
        {
            // Left and top edges are exclusive and right and bottom edges inclusive.
            return mouseX > button.field_146128_h && mouseX <= button.field_146128_h + button.field_146120_f && mouseY > button.field_146129_i && mouseY <= button.field_146129_i + button.field_146121_g;
        }

        //4x4 sprites cut from the GUI texture so the background edges and center can be stretched to any size

        static TextureAtlasSprite guiCenter = new TextureAtlasSprite("") { //The center background texture
            {
                // Each sprite covers a 4x4 cell of the 256x256 sheet; (4,4) is the middle of the
                // 12x12 frame at the top-left, whose corner cells are drawn directly rather than
                // through a sprite.
                field_130223_c = field_130224_d = 4;
                func_110971_a(256, 256, 4, 4,false);
            }
        };
        /**
         * Taken from (4,0), between the top corners.
         */
        static TextureAtlasSprite guiTop = new TextureAtlasSprite("") { //The top edge background texture
            {
                field_130223_c = field_130224_d = 4;
                func_110971_a(256, 256, 4, 0,false);
            }
        };
        /**
         * Taken from (0,4), between the left corners.
         */
        static TextureAtlasSprite guiLeft = new TextureAtlasSprite("") { //The left edge background texture
            {
                field_130223_c = field_130224_d = 4;
                func_110971_a(256, 256, 0, 4,false);
            }
        };
        /**
         * Taken from (4,8), between the bottom corners.
         */
        static TextureAtlasSprite guiBottom = new TextureAtlasSprite("") { //The bottom edge background texture
            {
                field_130223_c = field_130224_d = 4;
                func_110971_a(256, 256, 4, 8,false);
            }
        };
        /**
         * Taken from (8,4), between the right corners.
         */
        static TextureAtlasSprite guiRight = new TextureAtlasSprite("") { //The right edge background texture
            {
                field_130223_c = field_130224_d = 4;
                func_110971_a(256, 256, 8, 4,false);
            }
        };
        //Draw the item slots, custom background textures and ready button backgrounds
        protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
        {
            // The tint is reset to white so the sheet is drawn in its own colours.
            GlStateManager.func_179131_c(1, 1, 1, 1);
            field_146297_k.func_110434_K().func_110577_a(GUI_TEXTURES);
            //top left
            func_73729_b((field_146294_l - field_146999_f) / 2, (field_146295_m - field_147000_g) / 2, 0, 0, 4, 4);
            //bottom left
            func_73729_b((field_146294_l - field_146999_f) / 2, (field_146295_m + field_147000_g) / 2 - 4, 0, 8,  4,4);
            //top right
            func_73729_b((field_146294_l + field_146999_f) / 2 - 4, (field_146295_m - field_147000_g) / 2, 8, 0, 4, 4);
            //bottom right
            func_73729_b((field_146294_l + field_146999_f) / 2 - 4, (field_146295_m + field_147000_g) / 2 - 4, 8, 8, 4,4);
            //center
            func_175175_a( (field_146294_l - field_146999_f) / 2 + 4, (field_146295_m - field_147000_g) / 2 + 4,  guiCenter, field_146999_f - 8, field_147000_g - 8);
            //left edge
            func_175175_a( (field_146294_l - field_146999_f) / 2, (field_146295_m - field_147000_g) / 2 + 4,  guiLeft, 4, field_147000_g - 8);
            //right edge
            func_175175_a( (field_146294_l + field_146999_f) / 2 - 4, (field_146295_m - field_147000_g) / 2 + 4,  guiRight, 4, field_147000_g - 8);
            //top edge
            func_175175_a( (field_146294_l - field_146999_f) / 2 + 4, (field_146295_m - field_147000_g) / 2,  guiTop, field_146999_f - 8, 4);
            //bottom edge
            func_175175_a( (field_146294_l - field_146999_f) / 2 + 4, (field_146295_m + field_147000_g) / 2 - 4,  guiBottom, field_146999_f - 8, 4);

            //Center separator texture
            func_73729_b(field_146294_l / 2 - 8, readyButton.field_146129_i - spacing - 32, 18, 0, 16, 32);
            //Background texture for the other player's ready state
            func_73729_b(readyButton.field_146128_h, readyButton.field_146129_i + spacing + readyButton.field_146121_g, 0, 32, 22, 22);
            //Draws the slot item slot backgrounds
            for (Slot slot : field_147002_h.field_75151_b)
                func_73729_b((field_146294_l - field_146999_f) / 2 + slot.field_75223_e - 1, (field_146295_m - field_147000_g) / 2 + slot.field_75221_f - 1, 0, 12, 18, 18);
        }

        //Recieves button clicks
        protected void func_146284_a(GuiButton button) throws IOException
        {
            // Only the ready button, id 10, is handled.
            if (button.field_146127_k == readyButton.field_146127_k)
            {
                ContainerPlayerTrade owner = (ContainerPlayerTrade) field_147002_h;
                // The local flag flips at once and the new value goes to the server, which stores
                // it and relays it to the partner.
                PACKET_HANDLER.sendToServer(new TradeReadyMessage(owner.ready = !owner.ready));
            }
        }
    }

    /**
     * Built on both sides: on the server with a player and the offer inventories from the statics,
     * on the client with a null player and blank inventories. Slots run own grid, partner grid, 27
     * main inventory slots, then 9 hotbar slots.
     */
    public static class ContainerPlayerTrade extends Container
    {
        //Set by server_openGui so the container created by openGui can get access to these values
        public static IInventory main;
        /**
         * Partner's offer for the container being built; read only by the constructor.
         */
        public static IInventory other;
        public static EntityPlayerMP otherPlayer;
        public IInventory myItems; //This player's inventory
        public IInventory otherItems; //The other player's inventory
        public EntityPlayerMP server_otherPlayer; //The other player
        public EntityPlayerMP server_ownPlayer; //This player
        public boolean ready; //If this player is ready
        public boolean otherReady; //If the other player is ready
        /**
         * For a 4x4 grid this is 32: 16 own slots plus 16 partner slots.
         */
        int firstPlayerSlot; //ID of the first player inventory slot
        /**
         * Counts only this player's own grid, so shift-clicks from the inventory can only fill the
         * player's own offer.
         */
        int tradeSlotCount; //Amount of trade inventory slots
        public String playerName; //Display name of the other player, sent by the server
        //The other player's trade container, or null if they don't have one open
        public ContainerPlayerTrade server_getOther(){
            // Null once the partner has closed the trade or opened another container.
            if (server_otherPlayer.field_71070_bA instanceof ContainerPlayerTrade)
                return (ContainerPlayerTrade) server_otherPlayer.field_71070_bA;
            return null;
        }

        public ContainerPlayerTrade(EntityPlayerMP ownPlayer,InventoryPlayer playerInventory, int width, int height)
        {
            // A non-null player means the server path, where the shared inventories and partner
            // come from the statics.
            if (ownPlayer != null)
            {
                server_ownPlayer = ownPlayer;
                server_otherPlayer = otherPlayer;
                myItems = main;
                otherItems = other;
            } else {
                // The client keeps its own blank inventories of the same size for the slots to
                // display.
                myItems = new InventoryBasic("",true,width * height);
                otherItems = new InventoryBasic("",true,width * height);
            }
            // With width 4, xSize is 182: own columns sit at (182-24)/2 - 18*(4-x) + 1, so 8, 26,
            // 44, 62, ending at the gap at 79; the partner grid starts at (182+24)/2 + 1 = 104.
            int xSize = GetGUIWidth(width);
            int ySize = GetGUIHeight(height);
            //Add slots for this player's trade offer
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++)
                    func_75146_a(new Slot(myItems, x + y * width,(xSize - centerWidth) / 2 - slotSize * (width - x) + 1, padding + textHeight + y * slotSize + 1){
                        // Runs when an own offer slot changes. On the server, unless the trade is
                        // ending, it clears this container's record of the partner's readiness and
                        // the partner container's own ready flag.
                        @Override
                        public void func_75218_e(){
                            super.func_75218_e();
                            if (!server_expectedClose && server_ownPlayer != null){
                                //Mark both players as not ready as one of their inventories have changed
                                otherReady = false;
                                server_getOther().ready = false;
                                //Update both clients
                                PACKET_HANDLER.sendTo(new TradeReadyMessage(otherReady,false), ownPlayer);
                                PACKET_HANDLER.sendTo(new TradeReadyMessage(otherReady), server_otherPlayer);
                            }
                        }
                    });
            //Add slots for the other player's inventory
            tradeSlotCount = field_75151_b.size();
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++)
                    func_75146_a(new Slot(otherItems, x + y * width, (xSize + centerWidth) / 2 + slotSize * x + 1, padding + textHeight + y * slotSize + 1){
                        // Partner slots accept no items and yield none, so this player can only
                        // view the partner's offer.
                        public boolean func_75214_a(ItemStack stack){return false;}
                        public boolean func_82869_a(EntityPlayer playerIn){return false;}
                    });
            //Add slots for this player's inventory
            firstPlayerSlot = field_75151_b.size();
            int k;
            // Main inventory indices 9 to 35 in three rows; with ySize 198 the first row sits at
            // 198-7-4-72+1 = 116.
            for (k = 0; k < 3; ++k)
                for (int column = 0; column < 9; ++column)
                    func_75146_a(new Slot(playerInventory, column + k * 9 + 9, xSize / 2 - (9 * slotSize) / 2 + column * slotSize + 1, ySize - padding - spacing - slotSize * 4 + k * slotSize + 1));
            // Hotbar indices 0 to 8 sit in the bottom row, at 198-7-18+1 = 174 for ySize 198.
            for (k = 0; k < 9; ++k)
                func_75146_a(new Slot(playerInventory, k, xSize / 2 - (9 * slotSize) / 2 + k * slotSize + 1, ySize - padding - slotSize + 1));
        }

        //Set when the container is closed by the trade itself rather than cancelled by a player
        public boolean server_expectedClose = false;
        //Called when the container is closed
        @Override
        public void func_75134_a(EntityPlayer playerIn)
        {
            super.func_75134_a(playerIn);

            // All trade bookkeeping runs only on the server.
            if(!playerIn.field_70170_p.field_72995_K)
            {
                 // Unless both flags are set, this player's own offer goes back to them; when both
                 // are set, the completion path has already handed the items over.
                 if (!ready || !otherReady)
                     //Give the player all their items back
                     func_193327_a(playerIn, playerIn.field_70170_p, myItems);
                 if (!server_expectedClose)
                 {
                     //If it wasn't expectedly closed, the trade was cancelled
                     ContainerPlayerTrade other = server_getOther();
                     // Flagging the partner as expected means its own close handling sends no
                     // cancel messages back.
                     if(other != null)
                         other.server_expectedClose = true;
                     server_otherPlayer.func_145747_a(new TextComponentTranslation("playertrading.request.canceled", playerIn.func_145748_c_()));
                     playerIn.func_145747_a(new TextComponentTranslation("playertrading.request.cancelself", server_otherPlayer.func_145748_c_()));
                     // The partner's screen is closed only if it still shows this trade; closing
                     // it runs the partner's close handling.
                     if(other != null && server_otherPlayer.field_71070_bA == other)
                         server_otherPlayer.func_71053_j(); // use closeScreen to also close the GUI
                 }
                 //Else the trade logic closed it, so items have already been handed out
            }
        }

        /**
         * Shift-click moves a stack from either trade grid into the player inventory, filling from
         * the last slot, or from the player inventory into the own grid. It returns a copy of the
         * original stack, or empty when nothing moved.
         */
        public ItemStack func_82846_b(EntityPlayer playerIn, int index)
        {
            ItemStack itemstack = ItemStack.field_190927_a;
            Slot slot = this.field_75151_b.get(index);
            if (slot != null && slot.func_75216_d())
            {
                ItemStack slotStack = slot.func_75211_c();
                itemstack = slotStack.func_77946_l();
                if (index < firstPlayerSlot)
                {
                    if (!this.func_75135_a(slotStack, firstPlayerSlot, field_75151_b.size(), true))
                        return ItemStack.field_190927_a;
                }
                else if (!this.func_75135_a(slotStack, 0, tradeSlotCount, false))
                    return ItemStack.field_190927_a;
                // A leftover stack marks the slot changed, which for own-offer slots clears the
                // partner's ready state.
                if (slotStack.func_190926_b())
                    slot.func_75215_d(ItemStack.field_190927_a);
                else
                    slot.func_75218_e();
            }
            return itemstack;
        }

        //Whether the player can keep using the container
        public boolean func_75145_c(EntityPlayer playerIn)
        {
            // Returns true for any player, so the container stays open wherever either player
            // moves.
            return true;
        }

        //This method gets called when the player clicks the ready button
        public void server_handleReadyMessage(EntityPlayerMP player, boolean ready)
        {
            this.ready = ready;
            // The trade completes only when this click sets ready and otherReady already records
            // the partner as ready.
            if (ready && otherReady)
            {//Give everyone their new items and close the screen
                // Both expected flags are set before items move and screens close, so the close
                // handlers treat this as completion and not as a cancel.
                server_expectedClose = true;
                ContainerPlayerTrade other = server_getOther();
                other.server_expectedClose = true;
                // Offers cross over: this player receives the partner's offer and the partner
                // receives this player's.
                func_193327_a(player, player.field_70170_p, otherItems);
                func_193327_a(server_otherPlayer, server_otherPlayer.field_70170_p, myItems);
                player.func_71053_j();
                // If the partner's open container is not this trade, its close handler is called
                // directly so its bookkeeping still runs.
                if(server_otherPlayer.field_71070_bA == other)
                    server_otherPlayer.func_71053_j(); // use closeScreen to also close the GUI
                else
                    other.func_75134_a(server_otherPlayer);
            }
            else //If this event didn't complete the trade
            {
                //Set "other player's ready status"
                server_getOther().otherReady = ready;
                //Send the other player this player's ready status
                PACKET_HANDLER.sendTo(new TradeReadyMessage(ready,false), server_otherPlayer);
            }
        }
    }

    //Network communication classes
    public static class TradeReadyMessageHandler implements IMessageHandler<TradeReadyMessage, IMessage>
    {
        @Override
        public IMessage onMessage(TradeReadyMessage message, MessageContext context)
        {
            boolean ready = message.ready;
            // Messages arrive on the network thread, so the work is queued onto the server thread.
            if (context.side == Side.SERVER)
            {
                EntityPlayerMP entity = context.getServerHandler().field_147369_b;
                entity.func_71121_q().func_152344_a(() -> {
                    // Ignored if the sender no longer has a trade open.
                    if (entity.field_71070_bA instanceof ContainerPlayerTrade)
                        ((ContainerPlayerTrade) entity.field_71070_bA).server_handleReadyMessage(entity, ready);
                });
            }
            else {
                boolean self = message.self;
                // Client state is changed on the client thread through its task queue.
                Minecraft.func_71410_x().func_152344_a(() -> {
                    if (Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof ContainerPlayerTrade)
                    {
                        ContainerPlayerTrade open = (ContainerPlayerTrade) Minecraft.func_71410_x().field_71439_g.field_71070_bA;
                        // self=true sets the player's own ready flag, self=false the partner
                        // indicator.
                        if (self)
                            open.ready = ready;
                        else
                            open.otherReady = ready;
                    }
                });
            }
            // No reply is sent.
            return null;
        }
    }

    public static class TradeReadyMessage implements IMessage
    {
        /**
         * Needed so the network layer can create an instance before calling fromBytes.
         */
        public TradeReadyMessage() {}
        public boolean ready;
        public boolean self;
        public TradeReadyMessage(boolean ready, boolean self)
        {
            this.ready = ready;
            this.self = self;
        }
        /**
         * Defaults to self=true, updating the receiver's own ready flag.
         */
        public TradeReadyMessage(boolean ready)
        {
            this(ready,true);
        }
        @Override
        public void toBytes(ByteBuf buf)
        {
            // Bit 0 holds ready and bit 1 holds self; ready=true with self=false gives 1, both
            // true gives 3.
            buf.writeByte((ready ? 1 : 0) + (self ? 0b10 : 0));
        }
        @Override
        public void fromBytes(ByteBuf buf)
        {
            byte state = buf.readByte();
            // Decodes the same two bits that toBytes wrote.
            ready = (state & 1) != 0;
            self = (state & 0b10) != 0;
        }
    }

    public static class TradeNameMessageHandler implements IMessageHandler<TradeNameMessage, IMessage>
    {
        @Override
        public IMessage onMessage(TradeNameMessage message, MessageContext context)
        {
            String name = message.name;
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Ignored unless a trade container is already open.
                if (Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof ContainerPlayerTrade)
                    ((ContainerPlayerTrade)Minecraft.func_71410_x().field_71439_g.field_71070_bA).playerName = name;
            });
            return null;
        }
    }

    public static class TradeNameMessage implements IMessage
    {
        /**
         * Needed so the network layer can create an instance before calling fromBytes.
         */
        public TradeNameMessage() {}
        public String name;
        public TradeNameMessage(String name)
        {
            this.name = name;
        }
        @Override
        public void toBytes(ByteBuf buf)
        {
            // A 4-byte length prefix followed by the UTF-8 bytes; "Bob" is written as 3 and then
            // three bytes.
            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
        @Override
        public void fromBytes(ByteBuf buf)
        {
            // Reads exactly the prefixed length so the buffer is left positioned after the name.
            byte[] bytes = new byte[buf.readInt()];
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = buf.readByte();
            name = new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
