// Stand-in for the server API's Location.
package org.bukkit;

/**
 * Unlike Bukkit's mutable Location, this record has no yaw, pitch or setters.
 */
public record Location(World getWorld, double getX, double getY, double getZ) {
    public int getBlockX() {
        return (int) Math.floor(getX);
    }

    public int getBlockY() {
        return (int) Math.floor(getY);
    }

    public int getBlockZ() {
        return (int) Math.floor(getZ);
    }

    public Chunk getChunk() {
        return new Chunk(getWorld, getBlockX() >> 4, getBlockZ() >> 4);
    }
}
