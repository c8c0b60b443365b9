/*
 * Sets the plugin up on enable: it copies config messages and timings into static fields, checks
 * which protection and combat plugins are running and sets a static flag for each one, then
 * registers the move, damage and join listeners and the claimfly command. Other classes read these
 * static flags to choose which region and combat checks to run. The command and the damage
 * listener share the static warmupTasks map. registerPlugins can run again after startup, so a
 * flag may turn true later.
 */
package choco.chocofly;

import choco.chocofly.command.ClaimFly;
import choco.chocofly.handlers.FlyHandler;
import choco.chocofly.handlers.RegionHandler;
import choco.chocofly.listener.EntityDamage;
import choco.chocofly.listener.PlayerJoin;
import choco.chocofly.listener.PlayerMove;
import choco.chocofly.region.LandsRegion;
import choco.chocofly.util.Placeholder;
import choco.chocofly.util.Utils;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class ChocoFly extends JavaPlugin {
	

	public static boolean debug = false;
	/**
	 * Each detection flag starts false and is set true only by registerPlugins, when the named
	 * plugin is enabled; no shown code resets one.
	 */
	public static boolean GriefPrevention = false;
	public static boolean ProtectionStones = false;
	public static boolean GriefDefender = false;
	public static boolean PvPManager = false;
	public static boolean FactionsUUID = false;
	public static boolean Towny = false;
	public static boolean RedProtect = false;
    public static boolean Lands = false;

	public static int 
		slowFallingDuration;

	public static String
		outsideclaimNotif,
		nopermissionNotif,
		claimflyonNotif,
		claimflyoffNotif,
		cantUseNotif;

	public RegionHandler region;
	FlyHandler flyHandler;

    public static HashMap<UUID, BukkitTask> warmupTasks;
    private interface Action { void run(); }

    static ChocoFly instance;
	
	@Override
	public void onEnable() {


        instance = this;

        this.saveDefaultConfig();

        setConfigValues();
		registerPlugins();

        // This must come before registerListeners and registerCommands, because their constructors
        // copy this map reference and would otherwise keep a null.
        warmupTasks = new HashMap<UUID, BukkitTask>();

        registerListeners();
        registerCommands();

		// These are created after registration because listeners and the command fetch them
		// through the plugin when an event or command runs, not at construction.
		flyHandler = new FlyHandler();
		region = new RegionHandler();


	}

	void setConfigValues() {
		cantUseNotif = getConfig().getString("cantusenotif");
		outsideclaimNotif = getConfig().getString("outsideclaim");
		nopermissionNotif = getConfig().getString("nopermission");
		claimflyoffNotif = getConfig().getString("claimfly_off");
		claimflyonNotif = getConfig().getString("claimfly_on");
		
		// The config value is in seconds and is multiplied by 20 ticks per second, so
		// slow_falling: 5 gives a 100-tick potion effect.
		slowFallingDuration = getConfig().getInt("slow_falling")*20;
		debug = getConfig().getBoolean("debug");
	}


	public void registerPlugins() {


		register("PlaceholderAPI", () -> {
		    new Placeholder(this).register();
            log("PlaceholderAPI detected");
        });

        register("GriefPrevention", () -> {
		    GriefPrevention = true;
            log("GriefPrevention detected");
        });
        register("ProtectionStones", () -> {
            ProtectionStones = true;
            log("ProtectionStones detected");
        });
        register("PvPManager", () -> {
            PvPManager = true;
            log("PvPManager detected");
        });
        register("GriefDefender", () -> {
            GriefDefender = true;
            log("GriefDefender detected");
        });
        register("Towny", () -> {
            Towny = true;
            log("Towny detected");
        });
        register("Factions", () -> {
            FactionsUUID = true;
            log("FactionsUUID detected");
        });

        register("RedProtect", () -> {
            RedProtect = true;
            log("RedProtect detected");
        });

        register("Lands", () -> {
            Lands = true;
            log("Lands detected");
            LandsRegion.register(getInstance());


        });

	}

	/**
	 * Runs the action only if the named plugin is enabled right now, so a plugin that enables
	 * later is missed until registerPlugins runs again.
	 */
	private void register(String plugin, Action action) {
	    if (Bukkit.getPluginManager().isPluginEnabled(plugin))
	        action.run();
    }

	private void log(String message) {
	    Utils.log("[ChocoFly] " + message);
    }



	void registerListeners() {
		getServer().getPluginManager().registerEvents(new PlayerMove(this), this);
		getServer().getPluginManager().registerEvents(new EntityDamage(this), this);
		getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
	}
	
	void registerCommands() {
		getCommand("claimfly").setExecutor(new ClaimFly(this));
	}
	
	public FlyHandler getFlyHandler() {
		return flyHandler;
	}

	public static ChocoFly getInstance() {
	    return instance;
    }
}
