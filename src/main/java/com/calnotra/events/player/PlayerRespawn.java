/*
 * Sets where a player respawns when their world is in main.PublicEnabledWorlds. The spot is the
 * WorldSpawnX, WorldSpawnY and WorldSpawnZ config coordinates, in WorldSpawnWorld or else in the
 * player's current world, or the world spawn when any coordinate is unset. It reads the config the
 * same way PlayerJoin does, so joining and respawning lead to the same spot.
 */
package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawn implements Listener{

	private Main main;

	public PlayerRespawn(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		boolean IsEnabled = false;
		if(main.PublicEnabledWorlds == null){
			return; // no enabled worlds configured, nothing to do.
		}
		for(int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
			if (player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
				IsEnabled = true;
			}
		}
		if(!IsEnabled) {
			return; //blocks listener from working outside the kitpvp world.
		}
		double worldX = 0;
		double worldY = 0;
		double worldZ = 0;
		String worldXString = "";
		String worldYString = "";
		String worldZString = "";
		String worldWorld = "";
		try{
			worldXString  = main.getConfig().getString("WorldSpawnX", "");
			worldYString = main.getConfig().getString("WorldSpawnY", "");
			worldZString = main.getConfig().getString("WorldSpawnZ", "");
			worldWorld = main.getConfig().getString("WorldSpawnWorld", "");
			if(worldXString.length() >= 1) {
				worldX = main.getConfig().getDouble("WorldSpawnX");
			}
			if(worldYString.length() >= 1) {
				worldY = main.getConfig().getDouble("WorldSpawnY");
			}
			if(worldZString.length() >= 1) {
				worldZ = main.getConfig().getDouble("WorldSpawnZ");
			}

		}catch(Exception ex){}
		// set world for player to spawn in
		if(worldXString.length() >= 1 && worldYString.length() >= 1 && worldZString.length() >= 1){
			Location l = null;
			if(worldWorld.length() >= 1){
				l = new Location(main.getServer().getWorld(worldWorld),worldX,worldY,worldZ);
			}else{
				l = new Location(player.getWorld(), worldX, worldY, worldZ);
			}
			// A WorldSpawnWorld that names no loaded world leaves the server's respawn location.
			if(l.getWorld() != null){
				event.setRespawnLocation(l);
			}
		}else{
			event.setRespawnLocation(player.getWorld().getSpawnLocation());
		}
		// A level of 0 is raised to 1, as on join.
		if(player.getLevel() == 0){
			player.setLevel(1);
		}

	}
}
