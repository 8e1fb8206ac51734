// Stand-in for Bukkit's Inventory: titled slots, null where empty.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class Inventory implements Iterable<ItemStack> {
	public final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return slots.length; }

	/**
	 * Nothing stacks here, and items past a full inventory are lost; Bukkit merges stacks and
	 * returns the leftovers.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(slots).indexOf(null);
			if (slot >= 0) {
				slots[slot] = item;
			}
		}
	}

	public void remove(ItemStack item) {
		for (int slot = 0; slot < slots.length; slot++) {
			if (item.equals(slots[slot])) {
				slots[slot] = null;
			}
		}
	}

	@Override
	public Iterator<ItemStack> iterator() { return Arrays.asList(slots).iterator(); }

	@Override
	public String toString() { return title + " " + Arrays.stream(slots).filter(Objects::nonNull).toList(); }
}
