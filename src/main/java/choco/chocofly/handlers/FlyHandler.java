/*
 * Tracks who has claim flight in a map keyed by Player and used as a set, and turns Bukkit flight
 * on and off with the matching messages. enableFly always grants flight and sets fly speed to 0.1.
 * disableFly does nothing for ops, creative or spectator players and bypass permission holders, so
 * they keep both their flight and their map entry.
 */
package choco.chocofly.handlers;

import choco.chocofly.ChocoFly;
import choco.chocofly.util.Utils;

import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class FlyHandler {
	

	
	/**
	 * Every stored value is true; only the keys matter.
	 */
	private HashMap<Player, Boolean> playerList;

	public FlyHandler() {
		playerList = new HashMap<Player, Boolean>();
	}


    public void enableFly(Player player) {
        
        
    	player.sendMessage(Utils.format(ChocoFly.claimflyonNotif));
    	player.setAllowFlight(true);
    	player.setFlying(true);
    	player.setFlySpeed(0.1f);
    	
    	addPlayerList(player);
    }
    
    public void disableFly(Player player) {
    	
    	if(bypassFly(player))
    		return;
    	

		player.sendMessage(Utils.format(ChocoFly.claimflyoffNotif));

		
		player.setAllowFlight(false);
		player.setFlying(false);
    	
    	
    	playerList.remove(player);
    }

    public void addPlayerList(Player player) {
    	if(!playerList.containsKey(player))
    		playerList.put(player, true);
    }
    
    
    public boolean bypassFly(Player player) {
    	
    	if(player.isOp())
    		return true;
    	
    	if(player.getGameMode() == GameMode.SPECTATOR)
    		return true;
    	
    	if(player.getGameMode() == GameMode.CREATIVE)
    		return true;

		if(player.hasPermission("claim.fly.off.bypass"))
			return true;
        
    	return false;
    }

   
    
    public boolean contains(Player player) {
    	return playerList.containsKey(player);
    }

    public int size() {
    	return playerList.size();
    }

}
