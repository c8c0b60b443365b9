// Stand-in for FactionsUUID's FLocation: a world and chunk coordinates.
package com.massivecraft.factions;

public record FLocation(String world, int x, int z) {
}
