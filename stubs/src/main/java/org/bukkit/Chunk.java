// Stand-in for the server API's Chunk: its world and chunk coordinates.
package org.bukkit;

public record Chunk(World getWorld, int getX, int getZ) {
}
