/*
 * Uses the Lands integration to tell whether a player is trusted in the area at their location.
 * register must be called with the plugin before isTrusted, since isTrusted relies on the static
 * field that register sets.
 */
package choco.chocofly.region;

import me.angeschossen.lands.api.integration.LandsIntegration;
import me.angeschossen.lands.api.land.Area;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class LandsRegion {

    private static LandsIntegration landsIntegration;

    public static void register(Plugin plugin) {
        landsIntegration = new LandsIntegration(plugin);
    }

    public static boolean isTrusted(Player player) {
        Area area = landsIntegration.getAreaByLoc(player.getLocation());
        if (area == null) return false;
        if (area.isTrusted(player.getUniqueId())) {
            return true;
        }
        return false;
    }
}
