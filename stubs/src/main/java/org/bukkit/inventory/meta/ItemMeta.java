// Stand-in for Bukkit's ItemMeta: a display name and lore, null when none.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Copies share one lore list, which getLore returns as is, unlike Bukkit, which copies lore.
 */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public void setDisplayName(String name) { displayName = name; }
	public List<String> getLore() { return lore; }
	public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }

	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore);
	}

	@Override
	public int hashCode() { return Objects.hash(displayName, lore); }

	@Override
	public String toString() { return "named " + displayName + " with lore " + lore; }
}
