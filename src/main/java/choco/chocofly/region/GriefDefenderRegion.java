/*
 * Decides if a player may fly where they stand in a GriefDefender claim: the owner always may, a
 * trusted user only with claim.fly.others, and anyone else, or a spot with no claim, gets false.
 */
package choco.chocofly.region;

import choco.chocofly.ChocoFly;

import com.griefdefender.api.GriefDefender;
import com.griefdefender.api.claim.Claim;

import org.bukkit.entity.Player;

public class GriefDefenderRegion {

    public static boolean isFlyRegion(Player player) {
        if (!ChocoFly.GriefDefender) return false;
        Claim claim = GriefDefender.getCore().getClaimAt(player.getLocation());
        if (claim == null) return false;
        //Owner
        if (claim.getOwnerUniqueId().toString().equalsIgnoreCase(player.getUniqueId().toString())) {
            return true;
        }
        //Trusted
        if (claim.getUserTrusts().contains(player.getUniqueId()) && player.hasPermission("claim.fly.others")) {
            return true;
        }
        return false;
    }
}
