/*
 * Builds a 36-slot kit picker in which slot i shows kit i, named from Kits.yml. A kit is green
 * when the player's level reaches it and red otherwise, and slot 0 holds a back button. Icons come
 * from the shared helper, and the title comes from the plugin config with & codes translated.
 */
package com.calnotra.Gui;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitsGui {
	
	private GuiHelper helper;
	private Main main;
	
	public KitsGui(GuiHelper helper,Main main){
		this.helper = helper;
		this.main = main;
	}

	
	public Inventory openInventory(Player player){
		
		// Names are read from keys such as "Kit 3 Name"; a missing one appears as the text null.
		File f = new File("plugins/Supreme_Kitpvp/Kits.yml");
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);

		Inventory inv = Bukkit.createInventory(null, 4 * 9, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("KitsGuiName")));
		
		ItemStack OutOfInvItem = helper.NameItem(Material.BARRIER, ChatColor.RED+ "Back To Menu", 1, 0, null);
		ItemStack PlaceHolderItem = helper.NameItem(Material.STAINED_GLASS_PANE, " ", 1, 3, null);
        for (int i = 0; i < 36; i++) {
            inv.setItem(i, PlaceHolderItem);
        }

		ItemStack UnlockedKit = helper.NameItem(Material.WOOL, ChatColor.GREEN + "Kit: " + 1 + " | " + yc.getString("Kit " + 1+" Name"), 1, 5, null);
		
		// Slots 1 to 35 all start locked; kit 1 is turned green just after.
		for (int i = 1; i < 36; i++){
			ItemStack LockedKit = helper.NameItem(Material.WOOL, ChatColor.RED + "Kit: " + i + " | " + yc.getString("Kit " + i+ " Name"), 1, 14, null);
			inv.setItem(i, LockedKit);
		}
		
		inv.setItem(1,UnlockedKit);
		
		// Caps the level at 35, the last kit slot: level 50 gives 35, and level 12 stays 12.
		int PlayerLevel = 0;
		if (player.getLevel() > 35){
			PlayerLevel = 35;
		}if(player.getLevel() <= 35){
			PlayerLevel = player.getLevel();
		}
		
		// Unlocks kits 2 up to the capped level. At level 5, slots 2 to 5 turn green and 6 to 35
		// stay red; at level 0 or 1 the loop does not run.
		for (int i = 2 ;i < PlayerLevel + 1;i++){
			UnlockedKit = helper.NameItem(Material.WOOL, ChatColor.GREEN + "Kit: " + i + " | " + yc.getString("Kit " + i+" Name"), 1, 5, null);
			inv.setItem(i,UnlockedKit);
		}
		
		// Set last so the back button takes slot 0 over the placeholder.
		inv.setItem(0,OutOfInvItem);
		
		return inv;
		
	}
	
	
	
}
