// Stand-in for Bukkit's Door data.
package org.bukkit.material;

public class Door extends MaterialData {
	public boolean open;

	public Door(boolean open) { this.open = open; }

	public void setOpen(boolean open) { this.open = open; }
}
