// Stand-in for GriefPrevention's DataStore: the claims that the console's `claim` lines gave it.
package me.ryanhamshire.GriefPrevention;

import java.util.UUID;

import org.bukkit.Location;

import stubs.Plot;

public class DataStore {
    public PlayerData getPlayerData(UUID id) {
        return new PlayerData();
    }

    public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
        return Plot.at(Claim.class, location);
    }
}
