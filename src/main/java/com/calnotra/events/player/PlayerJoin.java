/*
 * Restores a joining player's state from a per-player YAML file, choosing between two stored
 * profiles by whether the player's world is listed in main.PublicEnabledWorlds, matched without
 * regard to case. Outside those worlds the Regular* keys (level, xp, items, health, hunger) are
 * restored. Inside them Rank, ExtraXp and Money become the player's level, exp and economy
 * balance, the inventory is replaced by one menu item, and the player is teleported to the
 * configured spawn. PlayerLeave writes the same keys to the same file on quit, and this method
 * loads them back on the next join.
 */
package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class PlayerJoin implements Listener{
	private Main main;


	public PlayerJoin(Main main) {
		this.main = main;
	}


	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent event) {
		final Player player = event.getPlayer();
		boolean IsEnabled = false;
		// A null world list leaves IsEnabled false, so every player then takes the regular-world
		// path.
		if(!(main.PublicEnabledWorlds == null)){
			for(int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
				if (player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsEnabled = true;
				}
			}
		}
		if(!IsEnabled) {
			String name = player.getName();
			// The file is named after the player under a path relative to the server's working
			// directory, and PlayerLeave and both branches here use the same path.
			File f = new File("plugins/Supreme_Kitpvp/Players/" + name + ".yml");
			YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);

			// On a first join outside the enabled worlds, the current level, xp, inventory, health
			// and hunger are written as the Regular* values, so the restore below hands the player
			// back what they already have.
			if(!f.exists()) {
				yc = YamlConfiguration.loadConfiguration(f);
				try {
					yc.save(f);
					//write default stats to file
				} catch (IOException e) {
					e.printStackTrace();
				}
				yc.createSection("Name");
				yc.createSection("Rank");
				yc.createSection("ExtraXp");
				yc.createSection("RegularLevel");
				yc.createSection("RegularXp");
				yc.createSection("RegularItems");
				yc.createSection("RegularHealth");
				yc.createSection("RegularHunger");
				yc.createSection("Money");
				yc.createSection("InPvp");
				// Runs for i from 1 to 17, giving the keys Special Ability 1 through Special
				// Ability 17.
				for(int i = 1; i < 18; i++) {
					yc.createSection("Special Ability " + i);
				}
				yc.set("Name", player.getName());
				yc.set("Rank", 1);
				yc.set("ExtraXp", 0.0);
				yc.set("RegularLevel", player.getLevel());
				yc.set("RegularXp", player.getExp());
				// A list, not an array, so the restore below reads the items back from this yc.
				yc.set("RegularItems", Arrays.asList(player.getInventory().getContents()));
				yc.set("RegularHealth", player.getHealth());
				yc.set("RegularHunger", player.getFoodLevel());
				yc.set("Money", 0.0);
				yc.set("InPvp", false);
				for(int i = 1; i < 18; i++) {
					yc.set("Special Ability "+i, 0); //set default 0 SA's
				}
				try {
					yc.save(f);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			//restore the player's regular-world stats and items
			player.setExp((float) yc.getDouble("RegularXp"));
			player.setLevel(yc.getInt("RegularLevel"));
			// With no stored regular health or hunger the player comes back full, not dead.
			player.setHealth(yc.getDouble("RegularHealth", player.getMaxHealth()));
			player.setFoodLevel(yc.getInt("RegularHunger", 20));
			// Clearing first and then reading the cleared contents array means every slot not
			// filled from the stored list stays empty.
			player.getInventory().clear();

			ItemStack[] contents = player.getInventory().getContents();
			List<?> list = yc.getList("RegularItems");
			if(list != null) {
				// Entry i goes back into slot i, and a null entry leaves that slot empty.
				for(int i = 0; i < list.size(); i++) {
					contents[i] = (ItemStack) list.get(i);
				}
			}
			player.getInventory().setContents(contents);
			return;
		}
		final PlayerInventory inv = player.getInventory();
		String name = player.getName();

		try {
			File f = new File("plugins/Supreme_Kitpvp/Players/" + name + ".yml");
			YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);

			// On a first join in an enabled world, Rank and ExtraXp are taken from the player's
			// current level and exp, and Money from the current balance, so the load below leaves
			// these unchanged.
			if (!f.exists()) {
				f.createNewFile();
				yc = YamlConfiguration.loadConfiguration(f);
				yc.save(f);
				yc.createSection("Name");
				yc.createSection("Rank");
				yc.createSection("ExtraXp");
				yc.createSection("RegularLevel");
				yc.createSection("RegularXp");
				yc.createSection("RegularItems");
				yc.createSection("RegularHealth");
				yc.createSection("RegularHunger");
				yc.createSection("Money");
				yc.createSection("InPvp");
				for (int i = 1; i < 18; i++) {
					yc.createSection("Special Ability " + i);
				}
				yc.set("Name", player.getName());
				yc.set("Rank", player.getLevel());
				yc.set("ExtraXp", player.getExp());
				yc.set("RegularLevel", 0);
				yc.set("RegularXp", 0.0);

				// This is an empty string rather than a list, so getList on RegularItems returns
				// null and a later regular-world join restores no items until PlayerLeave stores
				// some.
				yc.set("RegularItems", "");
				yc.set("RegularHealth", player.getMaxHealth());
				yc.set("RegularHunger", 20);
				yc.set("Money", main.econ.getBalance(player.getName()));
				yc.set("InPvp", false);
				for (int i = 1; i < 18; i++) {
					yc.set("Special Ability " + i, 0);
				}
				yc.save(f);
			}
			// Level, exp and balance are zeroed before the stored values are applied, so the
			// stored values replace the current ones rather than add to them: a balance of 50 with
			// stored Money 120 goes to 0, then to 120.
			player.setLevel(0);
			player.setExp(0);
			main.econ.withdrawPlayer(player.getName(), main.econ.getBalance(player.getName()));
			// A missing or non-numeric Rank or ExtraXp reads as 0, so the stored money is always
			// deposited again.
			player.setLevel(yc.getInt("Rank"));
			player.setExp((float) yc.getDouble("ExtraXp"));
			main.econ.depositPlayer(player.getName(), yc.getDouble("Money"));
		}catch(Exception ex){
		}
		// An exception anywhere in the load above skips the rest of it without a message. In
		// either case a level of 0, such as from a missing Rank, is raised to 1.
		if(player.getLevel() == 0){
			player.setLevel(1);
		}

		// After the clear, the configured menu item in slot MenuIconSlot is the only item the
		// player holds.
		inv.clear();
		inv.setItem(main.getConfig().getInt("MenuIconSlot"), main.helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuIconItem")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuItemName")), 1, 0, null));
		//set world spawn x, y and z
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
			// A coordinate counts as set only when its config string is non-empty; a missing key
			// reads as empty, and the world spawn is used instead.
			if(worldXString.length() >= 1) {
				worldX = main.getConfig().getDouble("WorldSpawnX");
			}
			if(worldYString.length() >= 1) {
				worldY = main.getConfig().getDouble("WorldSpawnY");
			}
			if(worldZString.length() >= 1) {
				worldZ = main.getConfig().getDouble("WorldSpawnZ");
			}

		}catch(Exception ex) {}
		// set world for player to spawn in
		if(worldXString.length() >= 1 && worldYString.length() >= 1 && worldZString.length() >= 1){
			Location l = null;
			// An empty WorldSpawnWorld means the coordinates apply in the player's current world.
			if(worldWorld.length() >= 1){
				l = new Location(main.getServer().getWorld(worldWorld),worldX,worldY,worldZ);
			}else{
				l = new Location(player.getWorld(), worldX, worldY, worldZ);
			}
			// A WorldSpawnWorld that names no loaded world leaves the player where they are.
			if(l.getWorld() != null){
				player.teleport(l);
			}
		}else{
			player.teleport(player.getWorld().getSpawnLocation());
		}
	}
}
