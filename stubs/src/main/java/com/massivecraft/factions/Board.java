// Stand-in for FactionsUUID's Board: which faction owns a chunk.
package com.massivecraft.factions;

import org.bukkit.Location;
import org.bukkit.World;

import stubs.Plot;

/**
 * Unlike FactionsUUID, whose claims are whole chunks, this stub finds a chunk's faction only by
 * the plot holding the chunk's north-west corner block.
 */
public class Board {
    public static Board getInstance() {
        return new Board();
    }

    public Faction getFactionAt(FLocation chunk) {
        Faction faction = Plot.at(Faction.class, new Location(new World(chunk.world()), chunk.x() << 4, 0, chunk.z() << 4));
        return faction == null ? Faction.WILDERNESS : faction;
    }
}
