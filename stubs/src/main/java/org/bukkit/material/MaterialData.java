// Stand-in for Bukkit's MaterialData: the data of a block that is no door.
package org.bukkit.material;

public class MaterialData {
}
