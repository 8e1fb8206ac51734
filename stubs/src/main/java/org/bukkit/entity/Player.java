// Stand-in for Bukkit's Player: faces a direction, holds slot 0 of its inventory, has granted nodes.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity {
	public double[] facing = {1, 0, 0};
	public final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory(36, getName() + " inventory");

	/** A player keeps the same UUID each time they join, as on a server in offline mode. */
	public Player(String name, Location location) {
		super(name, location);
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	/** The first block that is not air along the way the player faces, else the block at the reach. */
	public Block getTargetBlock(Set<Material> transparent, int reach) {
		for (int quarter = 1; quarter < reach * 4; quarter++) {
			Block block = getWorld().getBlockAt(ahead(quarter / 4.0));
			if (block.getType() != Material.AIR) {
				return block;
			}
		}
		return getWorld().getBlockAt(ahead(reach));
	}

	private Location ahead(double distance) {
		return new Location(getWorld(), location.x + facing[0] * distance, location.y + facing[1] * distance, location.z + facing[2] * distance);
	}

	public World getWorld() { return location.getWorld(); }
	public void teleport(Location to) { location = to; }
	public ItemStack getItemInHand() { return inventory.slots[0]; }
	public void setItemInHand(ItemStack item) { inventory.slots[0] = item; }
	public Inventory getInventory() { return inventory; }
	public boolean hasPermission(String node) { return permissions.contains(node); }
	public void openInventory(Inventory shown) { sendMessage("sees " + shown); }
	public boolean isOnline() { return getWorld().entities.contains(this); }

	@Override
	public String toString() { return super.toString() + ", in hand " + getItemInHand() + ", " + inventory; }
}
