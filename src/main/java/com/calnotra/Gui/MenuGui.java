/*
 * Builds the 27-slot main menu from the plugin config. The kits, shop, spawn and exit icons each
 * appear only when their enable flag is true, using the configured material, name and slot. A
 * diamond always shows the player's stored money in slot 18. The player's YAML file is read only
 * for that balance, and every icon is built by the shared helper over a glass-pane background.
 */
package com.calnotra.Gui;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MenuGui {

	private GuiHelper helper;
	private Main main;

	public MenuGui(GuiHelper helper, Main main) {
		this.helper = helper;
		this.main = main;
	}

	public Inventory openInventory(Player player) {

		// This is the per-player file also used by Economy. If the file or its Money key is
		// absent, getDouble gives 0.0 and the icon reads $0.0.
		File f = new File("plugins/Supreme_Kitpvp/Players/" + player.getName() + ".yml");
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);

		Inventory inv = Bukkit.createInventory(null, 3 * 9, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuGuiName")));

		String Kits = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuKitsIconName"));
		String Shop = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuShopIconName"));
		String Spawn = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuTpToSpawnIconName"));
		String Exit = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuExitInvIconName"));

		// Each lore holds exactly three lines, from keys ending Line1 to Line3; the spawn and exit
		// icons get no lore.
		final List<String> KitsDesc = Arrays.asList(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuKitsIconDescriptionLine1")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuKitsIconDescriptionLine2")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuKitsIconDescriptionLine3")));
		final List<String> ShopDesc = Arrays.asList(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuShopIconDescriptionLine1")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuShopIconDescriptionLine2")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuShopIconDescriptionLine3")));

		ItemStack KitsItem = null;
		ItemStack ShopItem = null;
		ItemStack SpawnItem = null;
		ItemStack ExitItem = null;
		ItemStack MoneyItem = null;

		// The material is looked up by its configured name. An icon left null here is never placed
		// below.
		if (main.getConfig().getBoolean("MenuKitsEnable") == true) {
			KitsItem = helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuKitsIconItem")), Kits, 1, 0, KitsDesc);
		}

		if (main.getConfig().getBoolean("MenuShopEnable") == true) {
			ShopItem = helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuShopIconItem")), Shop, 1, 0, ShopDesc);
		}
		if (main.getConfig().getBoolean("MenuTpToSpawnEnable") == true) {
			SpawnItem = helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuTpToSpawnIconItem")), Spawn, 1, 0, null);
		}
		if (main.getConfig().getBoolean("MenuExitInvEnable") == true) {
			ExitItem = helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuExitInvIconItem")), Exit, 1, 0, null);
		}
		
			// Built unconditionally, so the money icon is always present. The balance is printed
			// as a double, so 250 shows as $250.0.
			MoneyItem = helper.NameItem(Material.DIAMOND, ChatColor.BLUE + "$" + yc.getDouble("Money"), 1, 0, null);
		

		// Fills every slot first, so any slot that no icon claims shows the pane.
		ItemStack PlaceHolderItem = helper.NameItem(Material.STAINED_GLASS_PANE, " ", 1, 3, null);
		for (int i = 0; i < 27; i++) {
			inv.setItem(i, PlaceHolderItem);
		}

		// Slot settings are read as strings so that an empty value can select the default. A
		// non-empty value must parse as an integer, or parseInt throws NumberFormatException.
		String KitsItemSlotString = main.getConfig().getString("MenuKitsIconGuiSlot");
		String ShopItemSlotString = main.getConfig().getString("MenuShopIconGuiSlot");
		String SpawnItemSlotString = main.getConfig().getString("MenuTpToSpawnIconGuiSlot");
		String ExitItemSlotString = main.getConfig().getString("MenuExitInvIconGuiSlot");

		// An empty slot setting falls back to the default slot
		if (ExitItem != null) {
			// Icons are placed in the order exit, money, spawn, kits, shop, so when two share a
			// slot the later one wins. For example, a kits slot of 18 hides the money icon.
			if (ExitItemSlotString.length() >= 1) {
				inv.setItem(Integer.parseInt(ExitItemSlotString), ExitItem);
			} else {
				inv.setItem(0, ExitItem);
			}
		}

		if (MoneyItem != null) {
			inv.setItem(18, MoneyItem);
		}

		if (SpawnItem != null) {
			if (SpawnItemSlotString.length() >= 1) {
				inv.setItem(Integer.parseInt(SpawnItemSlotString), SpawnItem);
			} else {
				inv.setItem(8, SpawnItem);
			}
		}

		if (KitsItem != null) {
			if (KitsItemSlotString.length() >= 1) {
				inv.setItem(Integer.parseInt(KitsItemSlotString), KitsItem);
			} else {
				// With every slot setting empty, the layout is exit 0, spawn 8, shop 12, kits 14
				// and money 18, with no clashes.
				inv.setItem(14, KitsItem);
			}
		}

		if (ShopItem != null) {

			if (ShopItemSlotString.length() >= 1) {
				inv.setItem(Integer.parseInt(ShopItemSlotString), ShopItem);
			} else {
				inv.setItem(12, ShopItem);
			}
		}

		return inv;

	}
}
