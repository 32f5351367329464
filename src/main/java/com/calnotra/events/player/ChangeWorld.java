package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class ChangeWorld implements Listener {
	private Main main;
	public ChangeWorld(Main main) {
		this.main = main;
	}
	@EventHandler
	public void onWorldChange(PlayerTeleportEvent event) {
		final Player player = event.getPlayer();
		boolean IsLeavingEnabledWorld = false;
		boolean IsEnteringEnabledWorld = false;
		if(main.PublicEnabledWorlds == null) {
		}else {
			for(int i = 0;i<main.PublicEnabledWorlds.size();i++) {
				if(event.getFrom().getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsLeavingEnabledWorld = true;
				}
				if(event.getTo().getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsEnteringEnabledWorld = true;
				}
			}
		}
		
		// Leaving an enabled world for any other world: store the kit level, experience and money,
		// then bring back the regular stats kept on entry.
		if(IsLeavingEnabledWorld == true && IsEnteringEnabledWorld == false) {
			String name = player.getName();
			File f = new File("plugins/Supreme_Kitpvp/Players/" + name + ".yml");
			YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
			// A player with no file gets one here with empty sections, so the regular values read
			// later fall back to 0 and no items come back.
			if(!f.exists()) {
				try{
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
					for(int i = 1;i<18;i++) {
						yc.createSection("Special Ability " + i);
					}
					for(int i = 1;i<18;i++) {
						yc.set("Special Ability " + i, 0);
					}
					yc.save(f);
					}catch(IOException err){}
			}
			try {
				yc.save(f);
				yc.set("Name", player.getName());
				// Rank and ExtraXp hold the kitpvp level and experience bar, which stay apart from
				// the regular ones restored below.
				yc.set("Rank",player.getLevel());
				yc.set("ExtraXp", player.getExp());
				yc.set("Money", main.econ.getBalance(player.getName()));
				yc.set("InPvp", false);
				yc.save(f);
			}catch(IOException e) {}
			for(PotionEffect effect : player.getActivePotionEffects())
				player.removePotionEffect(effect.getType());
			player.setExp((float) yc.getDouble("RegularXp"));
			player.setLevel(yc.getInt("RegularLevel"));
			// With no stored regular health or hunger the player comes back full, not dead.
			player.setHealth(yc.getDouble("RegularHealth", player.getMaxHealth()));
			player.setFoodLevel(yc.getInt("RegularHunger", 20));
			player.getInventory().clear();
			ItemStack[] contents = player.getInventory().getContents();
			List<?> list = yc.getList("RegularItems");
			if(list != null) {
				// Items go back by index, so list slot i becomes inventory slot i; a list longer
				// than the inventory would overflow the array.
				for(int i = 0; i< list.size();i++) {
					contents[i] = (ItemStack) list.get(i);
				}
			}
			player.getInventory().setContents(contents);
		}
		// Entering an enabled world from elsewhere: store the regular stats, then load the kit
		// level, experience and money.
		if(IsLeavingEnabledWorld == false && IsEnteringEnabledWorld == true) {
			PlayerInventory inv = player.getInventory();
			String name = player.getName();
			File f;
			try {
				f = new File("plugins/Supreme_Kitpvp/Players/" + name + ".yml");
				YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
				// A first-time player file starts at Rank 1, 0.0 ExtraXp and 0.0 Money.
				if(!f.exists()) {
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
					for(int i = 1;i<18;i++) {
						yc.createSection("Special Ability " + i);
					}
					yc.set("Name", player.getName());
					yc.set("Rank",1);
					yc.set("ExtraXp", 0.0);
					yc.set("Money", 0.0);
					yc.set("InPvp", false);
					for(int i = 1;i<18;i++) {
						yc.set("Special Ability " + i, 0);
					}
					yc.save(f);
				}
				// Saves the current level, XP, inventory, health and hunger on every entry, so
				// leaving gives them back.
				yc.set("RegularLevel", player.getLevel());
				yc.set("RegularXp", player.getExp());
				yc.set("RegularItems", player.getInventory().getContents());
				yc.set("RegularHealth", player.getHealth());
				yc.set("RegularHunger", player.getFoodLevel());
				yc.save(f);
				
				// Level and money are reset first, then the stored ones are loaded; a missing or
				// non-numeric Rank or ExtraXp reads as 0, so the money is always deposited again.
				player.setLevel(0);
				player.setExp(0);
				main.econ.withdrawPlayer(player.getName(), main.econ.getBalance(player.getName()));
				//Level
					player.setLevel(yc.getInt("Rank"));
				
				//Experience
					player.setExp((float) yc.getDouble("ExtraXp"));
				
				//Money
					main.econ.depositPlayer(player.getName(), yc.getDouble("Money"));
			}catch(Exception e) {}
			// A level of 0, from a missing or non-numeric rank, becomes 1; PlayerDeath divides by the
			// killer's level.
			if(player.getLevel() == 0) {
				player.setLevel(1);
			}
			
			//Gives the player the menu item
			inv.clear();
			inv.setItem(main.getConfig().getInt("MenuIconSlot"), main.helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuIconItem")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuItemName")), 1, 0, null));
			player.setFoodLevel(20);
			player.setHealth(player.getMaxHealth());
		}
	}
}
