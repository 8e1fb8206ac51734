// Stand-in for Bukkit's Location: a point in a world.
package org.bukkit;

public class Location {
	private final World world;
	public final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public World getWorld() { return world; }
	/**
	 * Gives a new point here; Bukkit's add changes this location itself and returns it.
	 */
	public Location add(double dx, double dy, double dz) { return new Location(world, x + dx, y + dy, z + dz); }

	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public String toString() { return x + " " + y + " " + z; }
}
