// Stand-in for Towny's Resident: the town is the one whose owner or member the player is.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import java.util.UUID;

import stubs.Plot;

public record Resident(UUID id) {
    public boolean hasTown() {
        return Plot.trusting(Town.class, id) != null;
    }

    public Town getTown() throws NotRegisteredException {
        Town town = Plot.trusting(Town.class, id);
        if (town == null) throw new NotRegisteredException();
        return town;
    }
}
