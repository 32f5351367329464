/*
 * Saves a quitting player's state into the per-player YAML file that PlayerJoin reads, split by
 * whether the player's world is in main.PublicEnabledWorlds. Outside those worlds it writes the
 * Regular* keys and returns. Inside them it writes Rank, ExtraXp and Money, then strips the
 * player's potion effects, inventory, exp and level.
 */
package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;

public class PlayerLeave implements Listener {
	private Main main;

	public PlayerLeave(Main main) {
		this.main = main;
	}


	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		boolean IsEnabled = false;
		// A null world list means the regular-world branch is taken.
		if(!(main.PublicEnabledWorlds == null)){
			for(int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
				if (player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsEnabled = true;
				}
			}
		}
		if(!IsEnabled) {
			String name = player.getName();
			File f = new File("plugins/Supreme_Kitpvp/Players/" + name + ".yml");
			YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
			// A missing file gets the same key layout that PlayerJoin creates, with all 17 special
			// abilities at 0; the other values are written just below.
			if(!f.exists()) {
				try {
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
					for(int i = 1; i < 18; i++) {
						yc.createSection("Special Ability " + i);
					}
					for(int i = 1; i < 18; i++) {
						yc.set("Special Ability "+i, 0); //set default 0 SA's
					}
					yc.save(f);
				}catch(IOException ex) {}
			}
			try {

				yc.save(f);
				// Only Name, InPvp and the Regular* keys are touched here, so the kitpvp profile's
				// stored Rank, ExtraXp and Money are kept.
				yc.set("Name", player.getName());
				yc.set("RegularLevel", player.getLevel());
				yc.set("RegularXp", player.getExp());
				yc.set("RegularItems", player.getInventory().getContents());
				yc.set("RegularHealth", player.getHealth());
				yc.set("RegularHunger", player.getFoodLevel());
				yc.set("InPvp", false);
				yc.save(f);
			}catch(IOException ex) {

			}
			return;

		}
		String name = player.getName();
		File f = new File("plugins/Supreme_Kitpvp/Players/" + name + ".yml");
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
		if(!f.exists()) {
			try {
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
				for(int i = 1; i < 18; i++) {
					yc.createSection("Special Ability " + i);
				}
				for(int i = 1; i < 18; i++) {
					yc.set("Special Ability "+i, 0); //set default 0 SA's
				}
				yc.save(f);
			}catch(IOException ex) {}
		}
		try {
			yc.save(f);
			yc.set("Name", player.getName());
			// Level is saved as Rank and exp as ExtraXp, which PlayerJoin loads back into level
			// and exp. Money is the current economy balance.
			yc.set("Rank", player.getLevel());
			yc.set("ExtraXp", player.getExp());
			yc.set("Money", main.econ.getBalance(player.getName()));
			yc.set("InPvp", false);
			yc.save(f);
		}catch(IOException ex) {

		}
		// This reset runs only after the save above and only in an enabled world, because the
		// regular branch has already returned.
		for(PotionEffect effect : player.getActivePotionEffects())
			player.removePotionEffect(effect.getType());

		player.getInventory().clear();
		player.setExp(0);
		player.setLevel(0);
	}
}
