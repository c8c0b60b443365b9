package choco.chocofly.region;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;

public class FactionsUUIDRegion {

    /**
     * True when the chunk belongs to the player's own faction; the wilderness never counts.
     */
    public static boolean isPlayersClaim(Player player, Chunk chunk) {
        Faction faction = Board.getInstance().getFactionAt(new FLocation(chunk.getWorld().getName(), chunk.getX(), chunk.getZ()));
        return !faction.isWilderness() && faction.equals(FPlayers.getInstance().getByPlayer(player).getFaction());
    }
}
