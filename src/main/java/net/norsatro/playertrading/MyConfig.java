/*
 * Holds the mod's settings as static fields managed by Forge's config annotations: the offer grid
 * width and height (each at least 1), a request-distance limit where a negative value disables it,
 * and a cross-dimension toggle. A nested subscriber re-syncs the fields when this mod's config
 * changes in game.
 */
package net.norsatro.playertrading;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Config(modid = "playertrading", name = "Player Trading")
public class MyConfig {
    /**
     * Read by server_openGui as the number of columns in each offer grid.
     */
    @Config.Name("Trading Inventory Width")
    @Config.RangeInt(min = 1)
    public static int tradeWidth = 4;

    /**
     * Read by server_openGui as the number of rows in each offer grid.
     */
    @Config.Name("Trading Inventory Height")
    @Config.RangeInt(min = 1)
    public static int tradeHeight = 4;

    @Config.Name("Max Trade Request Distance")
    @Config.Comment("The maximum distance players are allowed to send a trade request to someone. Negative numbers disable range limit")
    @Config.RangeDouble(min = -1)
    public static double tradeDist = -1;


    @Config.Name("Disallow Cross-Dimension Trading")
    @Config.Comment("If enabled, players cannot send a trade request to a player who is in another dimension")
    public static boolean preventDimension = false;


    /**
     * Forge registers this class on the event bus for the mod automatically.
     */
    @Mod.EventBusSubscriber(modid = "playertrading")
    private static class EventHandler {

        /**
         * Inject the new values
         */
        @SubscribeEvent
        public static void onConfigChanged(final ConfigChangedEvent.OnConfigChangedEvent event) {
            // Filters out change events from other mods.
            if (event.getModID().equals("playertrading")) {
                // Copies the edited values back into these static fields.
                ConfigManager.sync("playertrading", Config.Type.INSTANCE);
            }
        }
    }
}
