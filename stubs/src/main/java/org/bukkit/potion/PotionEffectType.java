// Stand-in for Bukkit's PotionEffectType: the effects the spells give.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW, CONFUSION, HUNGER, POISON, BLINDNESS
}
