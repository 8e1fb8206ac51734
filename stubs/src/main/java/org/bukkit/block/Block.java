// Stand-in for Bukkit's Block: a type at a place, and whether a door there is open.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	boolean open;

	public Block(Location location) { this.location = location; }

	public Location getLocation() { return location; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public BlockState getState() { return new BlockState(this); }
	public World getWorld() { return location.getWorld(); }

	@Override
	public String toString() { return "block at " + location + ": " + type + (type == Material.WOODEN_DOOR ? (open ? " open" : " closed") : ""); }
}
