// Stand-in for Bukkit's EntityInteractEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Carries no block; Bukkit's event also names the block touched.
 */
public class EntityInteractEvent extends Event {
	private final Entity entity;

	public EntityInteractEvent(Entity entity) { this.entity = entity; }

	public Entity getEntity() { return entity; }
}
