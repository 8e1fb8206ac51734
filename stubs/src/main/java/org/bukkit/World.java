// Stand-in for Bukkit's World: its blocks (air until set) and entities; explosions are only printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	private final Map<String, Block> blocks = new HashMap<>();

	public Block getBlockAt(Location at) {
		int x = at.getBlockX(), y = at.getBlockY(), z = at.getBlockZ();
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z)));
	}

	/**
	 * Hands out the live list, so changes reach the world; Bukkit returns a new list.
	 */
	public List<Entity> getEntities() { return entities; }

	public void createExplosion(Location at, float power, boolean setFire) { createExplosion(at.x, at.y, at.z, power, setFire, true); }

	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		System.out.println("explosion at " + x + " " + y + " " + z + " power " + power + (setFire ? " with fire" : " without fire") + (breakBlocks ? ", breaking blocks" : ", breaking no blocks"));
	}
}
