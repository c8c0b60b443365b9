// Stand-in for FactionsUUID's FPlayer: the faction is the one whose owner or member the player is.
package com.massivecraft.factions;

import java.util.UUID;

import stubs.Plot;

public record FPlayer(UUID id) {
    public Faction getFaction() {
        Faction faction = Plot.trusting(Faction.class, id);
        return faction == null ? Faction.WILDERNESS : faction;
    }
}
