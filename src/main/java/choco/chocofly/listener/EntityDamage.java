/*
 * Three damage handlers at lowest priority support claim flight. Fall damage is cancelled for
 * players in the fly list. Any damage during a warmup cancels the pending task and drops it from
 * the shared map, so flight is never enabled. When PvPManager was detected, damage to a flying
 * player who is in combat turns flight off.
 */
package choco.chocofly.listener;

import choco.chocofly.ChocoFly;
import choco.chocofly.handlers.PvPHandler;
import choco.chocofly.util.Utils;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.scheduler.BukkitTask;

public class EntityDamage implements Listener {

	private ChocoFly plugin;
	private HashMap<UUID, BukkitTask> warmupTasks;
	private String damagedNotif;
	
	public EntityDamage(ChocoFly plugin) {
		this.plugin = plugin;
		warmupTasks = ChocoFly.warmupTasks;
		this.damagedNotif = plugin.getConfig().getString("ondamaged");
	}
	
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onFallDamage(EntityDamageEvent e) {
		
		if (!(e.getEntity() instanceof Player))
			return;
		
		if(e.getCause() != EntityDamageEvent.DamageCause.FALL)
			return;
		
		if(!plugin.getFlyHandler().contains((Player)e.getEntity()))
			return;
			
		e.setCancelled(true);
	}
	
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onWarmupDamage(EntityDamageEvent e) {
		
		if (!(e.getEntity() instanceof Player))
			return;
		
		Player player = (Player)e.getEntity();
		UUID playerId = player.getUniqueId();
		
		if(warmupTasks.containsKey(playerId)) {
			Utils.send(player, damagedNotif);
			// Cancelling stops the scheduled enableFly, and removing the entry lets the player
			// start a new warmup with /claimfly.
			warmupTasks.get(playerId).cancel();
			warmupTasks.remove(playerId);
		}
	}


	@EventHandler(priority = EventPriority.LOWEST)
	public void onPvpDamage(EntityDamageEvent e) {

		if(!ChocoFly.PvPManager)
			return;

		if (!(e.getEntity() instanceof Player))
			return;

		if(!plugin.getFlyHandler().contains((Player)e.getEntity()))
			return;

		if(!PvPHandler.isInCombat((Player)e.getEntity()))
			return;



		// disableFly returns early for bypass players, but the damage message is still sent to
		// them.
		plugin.getFlyHandler().disableFly((Player)e.getEntity());
		Utils.send((Player)e.getEntity(), damagedNotif);
	}
	
}
