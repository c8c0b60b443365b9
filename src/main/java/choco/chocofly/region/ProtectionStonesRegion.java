/*
 * Decides if a player may fly in the ProtectionStones region at their location: owners always may,
 * and members may only with claim.fly.others. When the plugin's debug flag is on, logging reports
 * which branch was taken.
 */
package choco.chocofly.region;

import choco.chocofly.ChocoFly;
import choco.chocofly.util.Utils;

import dev.espi.protectionstones.PSRegion;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ProtectionStonesRegion {

    public static boolean isFlyRegion(Player player) {
        if (!ChocoFly.ProtectionStones) return false;
        PSRegion region = PSRegion.fromLocation(player.getLocation());
        if (region == null) {
            debug("chocofly ps no region");
            return false;
        }
        if (region.getOwners().contains(player.getUniqueId())) {
            debug("chocofly ps owners", region.getOwners());
            return true;
        }
        // The permission check sits between the owner and member checks, so owners fly without it
        // while members are refused when it is missing.
        if (!player.hasPermission("claim.fly.others")) return false;
        if (region.getMembers().contains(player.getUniqueId())) {
            debug("chocofly ps members", region.getMembers());
            return true;
        }

        return false;
    }

    /**
     * Logs the message, then the name of each listed id that resolves to an online player.
     */
    public static void debug(String message, ArrayList<UUID> idList) {
        if (ChocoFly.debug) {
            Utils.log(message);
            for (UUID id : idList) {
                // offline players have no online Player instance
                Player listed = Bukkit.getPlayer(id);
                if (listed != null) {
                    Utils.log(listed.getName());
                }
            }
        }
    }

    public static void debug(String message) {
        if (ChocoFly.debug) {
            Utils.log(message);
        }
    }
    
}
