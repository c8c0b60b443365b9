// Stand-in for Towny's TownBlock: a claimed chunk of a town.
package com.palmergames.bukkit.towny.object;

public record TownBlock(Town getTown) {
}
