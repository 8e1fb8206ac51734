// Stand-in for Bukkit's Material: the blocks and items the plugin and the console use.
package org.bukkit;

public enum Material {
	AIR, STONE, LAPIS_BLOCK, WOODEN_DOOR, STICK, DIAMOND_PICKAXE
}
