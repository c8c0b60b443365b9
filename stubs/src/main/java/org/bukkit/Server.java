// Stand-in for the game server, not a server: the plugin manager, scheduler, logger, players and
// commands that the plugin reaches, the state of the stand-in hooked plug-ins, and the console of
// shared/STANDIN.md. Start: java -jar server.jar [HookedPlugin ...] in a folder with plugins/.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import stubs.Plot;

public class Server {
    public PrintStream out = System.out;
    public final Set<String> enabled = new HashSet<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final List<BukkitTask> tasks = new ArrayList<>();
    public final List<Plot> regions = new ArrayList<>();
    public final Set<UUID> combat = new HashSet<>();
    public final Map<String, PlaceholderExpansion> expansions = new HashMap<>();
    final Map<String, Player> online = new HashMap<>();
    private final Map<String, Player> saved = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private long tick;

    private record Handler(EventPriority priority, Listener listener, Method method) {
    }

    public Server() {
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.enabled.addAll(List.of(args));
        File plugins = new File("plugins");
        for (File jar : plugins.listFiles((folder, name) -> name.endsWith(".jar")))
            JavaPlugin.load(jar.toURI().toURL(), plugins);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace(server.out);
            }
        }
    }

    public Server getPluginManager() {
        return this;
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    /**
     * Prints the bare message, where Bukkit's console logger adds a time and a level.
     */
    public void info(String message) {
        out.println(message);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Scans only public methods and ignores the plugin, unlike Bukkit, which also registers
        // the listener class's non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) handlers.add(new Handler(handler.priority(), listener, method));
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /**
     * Tasks run only as a console wait line advances the tick, not on the server's own clock of
     * twenty ticks a second.
     */
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        BukkitTask scheduled = new BukkitTask(task, tick + Math.max(1, delay));
        tasks.add(scheduled);
        return scheduled;
    }

    private void call(Object event) throws ReflectiveOperationException {
        // Every matching handler gets the event even after it was cancelled, where Bukkit skips
        // handlers that ignore cancelled events.
        for (Handler handler : handlers)
            if (handler.method.getParameterTypes()[0].isInstance(event)) handler.method.invoke(handler.listener, event);
    }

    /** Runs one console line of shared/STANDIN.md. */
    public void run(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        Player player = online.get(a.length > 1 ? a[1] : "");
        switch (a[0]) {
            case "join" -> join(a);
            case "quit" -> saved.put(a[1], online.remove(a[1]));
            case "cmd" -> commands.get(a[2]).execute(a[1].equals("console") ? message -> out.println("[console] " + message) : player,
                    a[2], Arrays.copyOfRange(a, 3, a.length));
            case "move" -> {
                Location to = new Location(player.location.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                call(new PlayerMoveEvent(player, player.location, to));
                // The player is moved even if a handler cancelled the move, unlike Bukkit, which
                // sends the player back.
                player.location = to;
            }
            case "damage" -> {
                EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(a[2]));
                call(event);
                out.println("cancelled " + event.isCancelled());
            }
            case "wait" -> {
                for (int i = 0; i < 20 * Integer.parseInt(a[1]); i++) {
                    Thread.sleep(50);
                    tick++;
                    for (BukkitTask task : List.copyOf(tasks))
                        if (task.due() <= tick && tasks.remove(task)) task.task().run();
                }
            }
            case "info" -> out.println(a[1] + " allowFlight " + player.allowFlight + " flying " + player.flying + " flySpeed " + player.flySpeed
                    + " at " + player.location.getBlockX() + " " + player.location.getBlockY() + " " + player.location.getBlockZ() + " effects " + player.effects);
            case "enable" -> enabled.add(a[1]);
            case "claim" -> claim(a);
            case "combat" -> combat.add(Player.uuid(a[1]));
            case "papi" -> out.println(Pattern.compile("%([^_%]+)_([^%]+)%").matcher(line.trim().split("\\s+", 3)[2]).replaceAll(match -> {
                PlaceholderExpansion expansion = expansions.get(match.group(1));
                String value = expansion == null ? null : expansion.onPlaceholderRequest(player, match.group(2));
                return Matcher.quoteReplacement(value == null ? match.group() : value);
            }));
            default -> out.println("unknown line: " + line);
        }
    }

    private void join(String[] a) throws ReflectiveOperationException {
        Player player = new Player(a[1], saved.remove(a[1]));
        for (String word : Arrays.copyOfRange(a, 2, a.length)) {
            if (word.equals("op")) player.op = true;
            else if (word.matches("survival|creative|adventure|spectator")) player.mode = GameMode.valueOf(word.toUpperCase());
            else player.permissions.add(word);
        }
        online.put(a[1], player);
        call(new PlayerJoinEvent(player));
    }

    /** claim HookedPlugin owner x1 z1 x2 z2 [member[:level] ...]; Towny and Factions take whole chunks. */
    private void claim(String[] a) {
        Plot plot = switch (a[1]) {
            case "GriefPrevention" -> new me.ryanhamshire.GriefPrevention.Claim();
            case "ProtectionStones" -> new dev.espi.protectionstones.PSRegion();
            case "GriefDefender" -> new com.griefdefender.api.claim.Claim();
            case "Lands" -> new me.angeschossen.lands.api.land.Area();
            case "Towny" -> new com.palmergames.bukkit.towny.object.Town();
            case "Factions" -> new com.massivecraft.factions.Faction();
            case "RedProtect" -> new br.net.fabiozumbi12.RedProtect.Bukkit.Region();
            default -> throw new IllegalArgumentException("no such plugin: " + a[1]);
        };
        int x1 = Integer.parseInt(a[3]), z1 = Integer.parseInt(a[4]), x2 = Integer.parseInt(a[5]), z2 = Integer.parseInt(a[6]);
        int chunk = a[1].equals("Towny") || a[1].equals("Factions") ? 15 : 0;
        plot.owner = Player.uuid(a[2]);
        plot.x1 = Math.min(x1, x2) & ~chunk;
        plot.z1 = Math.min(z1, z2) & ~chunk;
        plot.x2 = Math.max(x1, x2) | chunk;
        plot.z2 = Math.max(z1, z2) | chunk;
        for (String member : Arrays.copyOfRange(a, 7, a.length)) {
            String[] level = member.split(":");
            plot.members.put(Player.uuid(level[0]), level.length > 1 ? level[1] : "build");
        }
        regions.add(plot);
    }
}
