/*
 * Stops mobs and other non-player entities from dropping experience when they die in an enabled
 * world; deaths in other worlds, and all player deaths, keep their normal drops.
 */
package com.calnotra.events.other;

import com.calnotra.Kitpvp.Main;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeath implements Listener {
	private Main main;

	public EntityDeath(Main main) {
		this.main = main;
	}
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {	
		if(event.getEntityType() == EntityType.PLAYER) {
			return;
		}
		
		boolean IsEnabled = false;
		//Checks if it is in an enabled world
		if(main.PublicEnabledWorlds == null) {
			return;
		}else {
			for(int i = 0;i<main.PublicEnabledWorlds.size();i++) {
				// World names match without regard to case, and the loop keeps going after a hit,
				// so a listed name repeated twice changes nothing.
				if(event.getEntity().getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsEnabled = true;
				}
			}
		}
		if(IsEnabled == false) {
			return;
		}
		
		event.setDroppedExp(0);
	}
}
