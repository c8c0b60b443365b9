/*
 * Decides if a player may fly at their location in a GriefPrevention claim by running small checks
 * in order. No claim, no owner or an active siege gives false, and the owner gets true. Another
 * player needs both an explicit claim permission and claim.fly.others, and then gets true only
 * when that permission reads as build.
 */
package choco.chocofly.region;

import choco.chocofly.ChocoFly;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;
import me.ryanhamshire.GriefPrevention.PlayerData;

import org.bukkit.entity.Player;

public class GriefPreventionRegion {

    public static boolean isFlyRegion(Player player) {
        if (!ChocoFly.GriefPrevention) return false;
        PlayerData playerData = GriefPrevention.instance.dataStore.getPlayerData(player.getUniqueId());
        // The player's last claim is passed as a hint for the lookup.
        Claim claim = GriefPrevention.instance.dataStore.getClaimAt(player.getLocation(), true, playerData.lastClaim);
        if (isClaimNullOrSieged(claim)) return false;
        if (isOwnClaim(player, claim)) return true;
        // This null check on the claim permission must come before hasBuildPermission, which calls
        // toString on that value without checking it.
        if (!isAllowedToFlyInOthersClaims(player, claim)) return false;
        if (hasBuildPermission(player, claim)) return true;
        return false;
    }

    private static boolean isClaimNullOrSieged(Claim claim) {
        // Short-circuit order matters, because the owner and siege fields are read only once the
        // claim is known to be non-null.
        return claim == null || claim.getOwnerID() == null || claim.siegeData != null;
    }

    private static boolean isOwnClaim(Player player, Claim claim) {
        return claim.getOwnerID().toString().equalsIgnoreCase(player.getUniqueId().toString());
    }

    private static boolean isAllowedToFlyInOthersClaims(Player player, Claim claim) {
        return player.getUniqueId() != null && claim.getPermission(player.getUniqueId().toString()) != null && player.hasPermission("claim.fly.others");
    }

    private static boolean hasBuildPermission(Player player, Claim claim) {
        String permission = claim.getPermission(player.getUniqueId().toString()).toString();
        return permission.equalsIgnoreCase("build");
    }
}
