// Stand-in for FactionsUUID's Faction: whole chunks, with the wilderness for land that no faction owns.
package com.massivecraft.factions;

import stubs.Plot;

public class Faction extends Plot {
    static final Faction WILDERNESS = new Faction();

    public boolean isWilderness() {
        return this == WILDERNESS;
    }
}
