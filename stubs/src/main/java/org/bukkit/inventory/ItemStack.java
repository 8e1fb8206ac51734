// Stand-in for Bukkit's ItemStack; getItemMeta gives a copy, as in Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * getItemMeta never gives null here, even for air, unlike Bukkit.
 */
public class ItemStack {
	private Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public ItemMeta getItemMeta() { return meta.copy(); }
	public void setItemMeta(ItemMeta meta) { this.meta = meta.copy(); }

	@Override
	public String toString() { return amount + " " + type + " " + meta; }
}
