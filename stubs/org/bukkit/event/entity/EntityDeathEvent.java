// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event {
	private final Entity entity;
	private int droppedExp;

	public EntityDeathEvent(Entity entity, int droppedExp) {
		this.entity = entity;
		this.droppedExp = droppedExp;
	}

	public Entity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int exp) {
		droppedExp = exp;
	}
}
