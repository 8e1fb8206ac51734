// Stand-in for Bukkit's LivingEntity: a mob with health and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<>();
	private double health = 20;

	public LivingEntity(String name, Location location) { super(name, location); }

	public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
	public double getHealth() { return health; }
	/**
	 * Any value is kept and 0 does not kill here; Bukkit refuses values outside 0 to the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public double getMaxHealth() { return 20; }

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		if (health == 0) {
			System.out.println(getName() + " died");
			location.getWorld().entities.remove(this);
		}
	}

	@Override
	public String toString() { return super.toString() + ", health " + health + ", effects " + effects; }
}
