package choco.chocofly.listener;

import choco.chocofly.ChocoFly;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	private ChocoFly plugin;

	public PlayerJoin(ChocoFly plugin) {
		this.plugin = plugin;
	}

	/**
	 * A rejoining player is a new Player object that FlyHandler doesn't hold. One still allowed to
	 * fly is tracked again where a region lets them fly, and loses that flight elsewhere.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();

		if(!player.getAllowFlight() || plugin.getFlyHandler().bypassFly(player))
			return;

		if(plugin.region.canFly(player))
			plugin.getFlyHandler().addPlayerList(player);
		else
			plugin.getFlyHandler().disableFly(player);
	}
}
