/*
 * Replaces a player's whole inventory with a single configured menu item and restores full food
 * and health. It is allowed only for ops or holders of skp.menuitem, and only in an enabled world.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MenuItem {
    public void MenuItemCommand(CommandSender sender, Command command, String label, String[] args, Main main){
        if (args.length > 1){
            return;
        }

        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }
        Player p = (Player) sender;

        // Unlike the other handlers, this one checks permission before checking the world.
        if (!(p.isOp()) && !p.hasPermission("skp.menuitem")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }

        boolean IsEnabled = false;

        if (main.PublicEnabledWorlds == null){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        for(int i = 0; i < (main.PublicEnabledWorlds.size()); i++){
            if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
                IsEnabled = true;
            }
        }
        if (!(IsEnabled)) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        // The inventory is cleared before the item is placed, so everything the player carried is
        // lost.
        p.getInventory().clear();
        // The slot comes from MenuIconSlot, the material is looked up by name from MenuIconItem,
        // and the display name comes from MenuItemName with & colour codes applied.
        p.getInventory().setItem(main.getConfig().getInt("MenuIconSlot"), main.helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuIconItem")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuItemName")), 1, 0, null));
        p.setFoodLevel(20);
        // Health is set to the player's current maximum, so the player is fully healed.
        p.setHealth(p.getMaxHealth());
    }
}
