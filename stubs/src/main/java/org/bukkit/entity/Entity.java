// Stand-in for Bukkit's Entity; a plain one is a dropped item.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
	UUID uuid = UUID.randomUUID();
	public Location location;
	private int fireTicks;

	public Entity(String name, Location location) {
		super(name);
		this.location = location;
	}

	public UUID getUniqueId() { return uuid; }
	public Location getLocation() { return location; }
	/**
	 * Returns nothing here; Bukkit's teleport reports success as a boolean.
	 */
	public void teleport(Entity other) { location = other.location; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }

	@Override
	public String toString() { return getName() + " at " + location + ", fire ticks " + fireTicks; }
}
