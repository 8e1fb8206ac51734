// Stand-in for Bukkit's BlockState: a snapshot of a block's data until update writes it back.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;

public class BlockState {
	private final Block block;
	private MaterialData data;

	BlockState(Block block) {
		this.block = block;
		data = block.getType() == Material.WOODEN_DOOR ? new Door(block.open) : new MaterialData();
	}

	public MaterialData getData() { return data; }
	public void setData(MaterialData data) { this.data = data; }

	public void update() {
		if (data instanceof Door) {
			block.open = ((Door) data).open;
		}
	}
}
