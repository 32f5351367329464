/*
 * Keeps hunger full in the enabled worlds by setting the new food level of each food change to 20.
 * Elsewhere, or with a null world list, the event is left alone.
 */
package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Stats implements Listener{

	private Main main;

	public Stats(Main main) {
		this.main = main;
	}


	@EventHandler
	public void onPlayerHungerLoss(FoodLevelChangeEvent event){
		Player player = (Player) event.getEntity();
		boolean IsEnabled = false;
		if(main.PublicEnabledWorlds == null){
			return;
		}
		for(int i = 0; i < main.PublicEnabledWorlds.size(); i++){
			if(player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
				IsEnabled = true;
			}
		}
		if(!IsEnabled){
			return;
		}

		// 20 is a full food bar, so hunger never drops in these worlds.
		event.setFoodLevel(20);
	}
}
