/*
 * Handles /claimfly by checking the sender, then either toggling another player's flight for
 * admins or running the player's own path of cooldown, region check and warmup. Flight is not
 * granted at once: flyTask schedules a delayed task and stores it in the shared warmupTasks map.
 * That task enables flight only if the player is still in a flyable region when it fires.
 * Cooldowns are kept in a CountDown owned by this command instance.
 */
package choco.chocofly.command;

import choco.chocofly.ChocoFly;
import choco.chocofly.util.CountDown;
import choco.chocofly.util.Utils;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ClaimFly implements CommandExecutor {

	private CountDown cd;
	private ChocoFly plugin;
	private HashMap<UUID, BukkitTask> warmupTasks;
	
	private int cooldownTime, warmUpTime;
	private String cooldownMessage, warmupMessage;
	
	public ClaimFly(ChocoFly plugin) {
		this.plugin = plugin;
		cd = new CountDown();
		// Requires ChocoFly.warmupTasks to exist already, since only the reference is copied.
		warmupTasks = ChocoFly.warmupTasks;
		cooldownTime = plugin.getConfig().getInt("claimfly_cooldown");
		warmUpTime = plugin.getConfig().getInt("claimfly_warmup");
		warmupMessage= plugin.getConfig().getString("warmup_notif");
		cooldownMessage= plugin.getConfig().getString("cooldown_notif");
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player))
			return false;

		Player player = (Player)sender;

		if(!player.hasPermission("claim.fly")) {
			player.sendMessage(Utils.format(ChocoFly.nopermissionNotif));
			return false;
		}

		// ops, creative/spectator players and bypass holders can't use claimfly
		if(plugin.getFlyHandler().bypassFly(player)) {
			player.sendMessage(Utils.format(ChocoFly.cantUseNotif));
			return false;
		}

		// An admin always acts on the player named in args[0], never on themselves; with no
		// argument or a name with no online match, the command returns false.
		if(player.hasPermission("claim.fly.admin")) {

			if(args.length < 1){
				return false;
			}
			
			player = Bukkit.getPlayer(args[0]);
			if(player == null){
				return false;
			}

			if(!plugin.getFlyHandler().contains(player)){
				plugin.getFlyHandler().enableFly(player);
			}

			else if(plugin.getFlyHandler().contains(player)){
				plugin.getFlyHandler().disableFly(player);
			}

			sender.sendMessage("Toggled "+ player.getDisplayName() +" claimfly");
			return true;
		}


		// If no protection flag is set, detection runs again in case such a plugin enabled after
		// this one.
		if(!isLandProtectionEnabled())
		    ChocoFly.getInstance().registerPlugins();


        if(!plugin.region.canFly(player)) {
			Utils.send(player, ChocoFly.outsideclaimNotif);
			return true;
		}
	
		
		
		
		claimFly(player);
		return true;
	}

	boolean isLandProtectionEnabled() {

		if(ChocoFly.ProtectionStones)
            return true;

	    if(ChocoFly.GriefPrevention)
            return true;

		if(ChocoFly.GriefDefender)
			return true;

		if(ChocoFly.FactionsUUID)
			return true;

		if(ChocoFly.Towny)
			return true;

		if(ChocoFly.RedProtect)
			return true;

		return false;
    }
	
	
	
	
	/**
	 * For a player who is already flying, flight is turned off and isCooldown is called.
	 * Otherwise, cooldown-bypass holders go straight to warmup. A player with no cooldown entry
	 * has isCooldown called first. A player with an entry is told the time left while getTimeLeft
	 * is above zero, or has the entry removed once it reaches zero.
	 */
	public void claimFly(Player player) {
		UUID playerID = player.getUniqueId();

		if (plugin.getFlyHandler().contains(player)) {
			plugin.getFlyHandler().disableFly(player);
			isCooldown(player);
			Utils.log("chocofly 1 command");
			return;
		}

		if(player.hasPermission("claim.fly.cooldown.bypass")) {
			Utils.log("chocofly 2 command");
			flyTask(player);
			return;
		}

		if(!cd.contains(player.getUniqueId())){
			isCooldown(player);
		}
		

		else {
			if (cd.getTimeLeft(playerID) > 0) {
				Utils.send(player, cooldownMessage.replace("{cooldown}", ""+cd.getTimeLeft(playerID)));
				return;

			} else {
				cd.remove(playerID);

			}

		}

		
		Utils.log("chocofly 4 command");
		flyTask(player);
	}
	
	
	



	
	public void flyTask(Player player) {
		UUID playerId = player.getUniqueId();

		// Only one warmup can be pending per player, so repeating the command during a warmup does
		// nothing.
		if (warmupTasks.containsKey(player.getUniqueId()))
			return;

		// The delay is warmUpTime times 20 ticks, so claimfly_warmup 3 gives 60 ticks. The region
		// is checked again when the task fires, and the map entry is removed either way.
		BukkitTask warmupTask = Bukkit.getScheduler().runTaskLater(plugin,
				() -> {
			if(plugin.region.canFly(player)) {


				plugin.getFlyHandler().enableFly(player);
				
				
			}
			if(warmupTasks.containsKey(player.getUniqueId())) {
				warmupTasks.remove(playerId);
			}
			
			
			
		}, (warmUpTime*20));
		
		
		
		if(!warmupTasks.containsKey(player.getUniqueId())){
			warmupTasks.put(playerId, warmupTask);

			if(plugin.region.canFly(player)) {
				Utils.send(player,warmupMessage);
			}
		}
	}
	
	boolean isCooldown(Player player){
		if(cd.isCoolDown(player, cooldownTime))
			return true;
		
		return false;
	}


	
}
