/*
 * Tells whether a location lies in a town block that belongs to the player's own Towny town. The
 * public method wraps the private lookups and turns a NotRegisteredException from them into false,
 * so callers only ever see a boolean.
 */
package choco.chocofly.region;

import com.palmergames.bukkit.towny.TownyUniverse;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.WorldCoord;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TownyRegion {

    public static boolean isPlayerClaim(Player player, Location location) {
        try {
            return isResidentInTownWithClaim(player, location);
        } catch (NotRegisteredException e) {
            return false;
        }
    }

    private static boolean isResidentInTownWithClaim(Player player, Location location) throws NotRegisteredException {
        TownBlock townBlock = WorldCoord.parseWorldCoord(location).getTownBlock();
        Resident resident = TownyUniverse.getInstance().getResident(player.getUniqueId());
        // A player with no resident record gets false before the town check runs.
        return resident != null && residentHasTownWithClaim(resident, townBlock);
    }

    private static boolean residentHasTownWithClaim(Resident resident, TownBlock townBlock) throws NotRegisteredException {
        // hasTown is checked first so that getTown is only called for a resident who has a town.
        return resident.hasTown() && resident.getTown().hasTownBlock(townBlock);
    }

}
