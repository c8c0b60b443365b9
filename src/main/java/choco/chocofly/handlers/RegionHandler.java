/*
 * Decides whether a player may fly where they stand by asking each detected protection plugin in
 * turn, from GriefPrevention first to RedProtect last, and returning true at the first one that
 * allows it. A plugin whose flag is false is skipped entirely, so with no plugins detected every
 * check fails. Lands tests trust, Factions tests the player's current chunk and Towny tests the
 * current location.
 */
package choco.chocofly.handlers;

import choco.chocofly.ChocoFly;
import choco.chocofly.region.FactionsUUIDRegion;
import choco.chocofly.region.GriefDefenderRegion;
import choco.chocofly.region.GriefPreventionRegion;
import choco.chocofly.region.LandsRegion;
import choco.chocofly.region.ProtectionStonesRegion;
import choco.chocofly.region.RedProtectRegion;
import choco.chocofly.region.TownyRegion;

import org.bukkit.entity.Player;

public class RegionHandler {

    public boolean canFly(Player player) {

        if(ChocoFly.GriefPrevention) {
            if(GriefPreventionRegion.isFlyRegion(player))
                return true;
        }


        if(ChocoFly.ProtectionStones) {
            if(ProtectionStonesRegion.isFlyRegion(player))
                return true;
        }

        if(ChocoFly.GriefDefender) {
            if(GriefDefenderRegion.isFlyRegion(player))
                return true;
        }

        if(ChocoFly.Lands) {
            if(LandsRegion.isTrusted(player))
                return true;
        }

        if(ChocoFly.FactionsUUID) {
            if(FactionsUUIDRegion.isPlayersClaim(player, player.getLocation().getChunk()))
                return true;
        }

        if(ChocoFly.Towny) {
            if(TownyRegion.isPlayerClaim(player, player.getLocation()))
                return true;
        }

        if(ChocoFly.RedProtect) {
            if(RedProtectRegion.isFlyRegion(player))
                return true;
        }

        return false;
    }
}
