/*
 * Turns claim flight off when a flying player moves into a block where no detected region allows
 * it, and gives that player slow falling.
 */
package choco.chocofly.listener;

import choco.chocofly.ChocoFly;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerMove implements Listener {

	/**
	 * These scratch fields are overwritten on every isMoving call.
	 */
	int fromX,fromY,fromZ,toX,toY,toZ;
	ChocoFly plugin;
	
	public PlayerMove(ChocoFly plugin) {
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerMove(PlayerMoveEvent e) {
		


		if(plugin.getFlyHandler().size() < 1)
			return;
		
		if(!plugin.getFlyHandler().contains(e.getPlayer()))
				return;
		
		
		if(!isMoving(e, e.getPlayer()))
			return;
		

		
		Player player = e.getPlayer();
		
		if(plugin.getFlyHandler().bypassFly(player))
			return;
		
		
		if(!plugin.region.canFly(player)) {



			disableFly(player);
		}
		
	}
	

	
	boolean isMoving(PlayerMoveEvent e, Player player) {
		
		fromX = e.getFrom().getBlockX();
		fromZ = e.getFrom().getBlockZ();
		fromY = e.getFrom().getBlockY();
		toX = e.getTo().getBlockX();
		toZ = e.getTo().getBlockZ();
		toY = e.getTo().getBlockY();


		// Only block coordinates are compared, so moving within one block or just turning the head
		// counts as not moving and skips the region check.
		return !(toX == fromX && toZ == fromZ && toY == fromY);
	}
	
	void disableFly(Player player) {
		plugin.getFlyHandler().disableFly(player);
		giveSlowFalling(player);
	}
	
	void giveSlowFalling(Player player) {
	    if (PotionEffectType.SLOW_FALLING != null) {
    		// The duration is the config value already converted to ticks, and the amplifier is
    		// fixed at 50.
    		player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, ChocoFly.slowFallingDuration, 50));
	    }
	}
	

}
