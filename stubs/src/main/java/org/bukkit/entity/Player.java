// Stand-in for the server API's Player: what the console's lines set and the plugin reads or changes.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements Entity, CommandSender {
    private final String name;
    public boolean op;
    public GameMode mode = GameMode.SURVIVAL;
    public final Set<String> permissions = new HashSet<>();
    public boolean allowFlight, flying;
    public float flySpeed = 0.1f;
    public Location location = new Location(new World("world"), 0, 64, 0);
    public final List<PotionEffect> effects = new ArrayList<>();

    /** A player who quit earlier comes back with the flight state and position saved then. */
    public Player(String name, Player saved) {
        this.name = name;
        if (saved != null) {
            allowFlight = saved.allowFlight;
            flying = saved.flying;
            flySpeed = saved.flySpeed;
            location = saved.location;
        }
    }

    /** The offline-mode UUID, so claims may name players before they join. */
    public static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uuid(name);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /** Ops hold every permission, as for permissions that no plugin declares. */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        Bukkit.server.out.println("[" + name + "] " + message);
    }

    public boolean isOp() {
        return op;
    }

    public GameMode getGameMode() {
        return mode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public Location getLocation() {
        return location;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
    }
}
