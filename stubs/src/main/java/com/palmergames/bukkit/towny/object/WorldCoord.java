// Stand-in for Towny's WorldCoord: the town block at a location, if a town claimed it.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import org.bukkit.Location;

import stubs.Plot;

public record WorldCoord(Location location) {
    public static WorldCoord parseWorldCoord(Location location) {
        return new WorldCoord(location);
    }

    public TownBlock getTownBlock() throws NotRegisteredException {
        Town town = Plot.at(Town.class, location);
        if (town == null) throw new NotRegisteredException();
        return new TownBlock(town);
    }
}
