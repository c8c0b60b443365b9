// Not an API of the host or of a hooked plug-in: the land that a console `claim` line gave one of
// the stand-in protection plug-ins, which their claim, region, land, town and faction classes extend.
package stubs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Plot {
    public UUID owner;
    /** Member to level: GriefPrevention's trust or RedProtect's admin, "build" when none was given. */
    public final Map<UUID, String> members = new HashMap<>();
    public int x1, z1, x2, z2;

    /** The first plot of that type that the test accepts, or null. */
    public static <T extends Plot> T find(Class<T> type, Predicate<T> test) {
        for (Plot plot : Bukkit.server.regions)
            if (type.isInstance(plot) && test.test(type.cast(plot))) return type.cast(plot);
        return null;
    }

    public static <T extends Plot> T at(Class<T> type, Location location) {
        return find(type, plot -> plot.x1 <= location.getBlockX() && location.getBlockX() <= plot.x2
                && plot.z1 <= location.getBlockZ() && location.getBlockZ() <= plot.z2);
    }

    /** The first plot of that type whose owner or member the player is, or null. */
    public static <T extends Plot> T trusting(Class<T> type, UUID id) {
        return find(type, plot -> plot.trusts(id));
    }

    public boolean trusts(UUID id) {
        return id.equals(owner) || members.containsKey(id);
    }
}
