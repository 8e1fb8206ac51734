// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server server;

	public static BukkitScheduler getScheduler() { return server.scheduler; }

	/**
	 * Only a whole name matches here, ignoring case; Bukkit also falls back to a player whose name
	 * starts with it.
	 */
	public static Player getPlayer(String name) {
		for (Player player : getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public static List<Player> getOnlinePlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : server.world.entities) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players;
	}

	public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
}
