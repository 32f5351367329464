/*
 * Builds an 18-slot shop listing special abilities 1 to 17, each in the slot of its own number and
 * priced at 250 times that number, with a back button in slot 0. Each ability's colour comes from
 * the player's YAML file: red when locked, yellow when Money covers the price, and green when its
 * Special Ability flag is 1.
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

public class ShopGui {
	
	private GuiHelper helper;
	private Main main;
	
	public ShopGui(GuiHelper helper,Main main){
		this.helper = helper;
		this.main = main;
	}

	
	public Inventory openInventory(Player player){
		

		Inventory inv = Bukkit.createInventory(null, 2 * 9, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ShopGuiName")));
		
		ItemStack OutOfInvItem = helper.NameItem(Material.BARRIER, ChatColor.RED+ "Back To Menu", 1, 0, null);
		ItemStack PlaceHolderItem = helper.NameItem(Material.STAINED_GLASS_PANE, " ", 1, 3, null);
        for (int i = 0; i < 2*9; i++) {
            inv.setItem(i, PlaceHolderItem);
        }
		
		
		// Every ability starts locked; ability 17 costs 4250.
		for (int i = 1; i < 18; i++){
			ItemStack LockedAbility = helper.NameItem(Material.WOOL, ChatColor.RED + "Special Ability: " + i + " | $" + ( i * 250), 1, 14, null);
			inv.setItem(i, LockedAbility);
		}
		
		for (int i = 1; i < 18; i++){
			ItemStack UnlockedAbility = helper.NameItem(Material.WOOL, ChatColor.GREEN + "Special Ability: " + i + " | " + "Purchased!", 1, 5, null);
			ItemStack PurchasableAbility = helper.NameItem(Material.WOOL, ChatColor.YELLOW + "Special Ability: " + i + " | " + "$" + ( i * 250)+ " Purchasable!", 1, 4, null);
			
			File f = new File("plugins/Supreme_Kitpvp/Players/" + player.getName() + ".yml");
			YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
			
			// Affordability is tested first and ownership second, so an owned ability shows green
			// even when it is affordable. With $600, abilities 1 and 2 turn yellow and ability 3
			// ($750) stays red.
			if (yc.getDouble("Money") >= i * 250){
				inv.setItem(i,PurchasableAbility);
			}if (yc.getInt("Special Ability " + i) == 1){
				inv.setItem(i,UnlockedAbility);
			}
		}
	
		
		// Set last so the back button takes slot 0.
		inv.setItem(0,OutOfInvItem);
		
		return inv;
		
	}
	
	
	
}
