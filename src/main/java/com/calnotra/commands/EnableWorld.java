/*
 * Turns kitpvp on for the player's current world and swaps every online player there from their
 * regular state to their kitpvp state. The world is added to main.PublicEnabledWorlds, creating
 * the list when null, and to the EnabledWorlds config entry, which is then saved. Each matching
 * player's current level, exp, inventory, health and hunger are saved into their file under
 * Players. Their level and exp then come from Rank and ExtraXp and their balance is replaced by
 * Money. Finally their inventory is cleared, the menu item is given and food and health are
 * filled; DisableWorld restores the saved regular values.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class EnableWorld {
    public void EnableWorldCommand(CommandSender sender, Command cmd, String label, String[] args,Main main){
        // More than one argument ends the command with no reply.
        if (args.length > 1) {
            return;
        }
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }

        Player p = (Player) sender;

        if (!p.isOp() && !p.hasPermission("skp.enableworld")) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }
        if (main.PublicEnabledWorlds != null) {
            // A world already listed is left as it is, so its players keep the regular stats
            // saved when it was enabled and the list holds no duplicates.
            for (int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
                if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
                    // This early return also skips the config save and the player swap below.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("SuccessEnableWorld")));
                    return;
                }
            }
            // Reached only when no entry matched the world name.
            main.PublicEnabledWorlds.add(p.getWorld().getName());
            main.getConfig().set("EnabledWorlds", main.PublicEnabledWorlds);
        }
        // After the block above the list is never null, so this runs only when it started as null.
        if (main.PublicEnabledWorlds == null) {
            main.PublicEnabledWorlds = new ArrayList<String>();
            main.PublicEnabledWorlds.add(p.getWorld().getName());
            main.getConfig().set("EnabledWorlds", main.PublicEnabledWorlds);
        }
        main.saveConfig();
        for (Player player: main.getServer().getOnlinePlayers()) {
            if (player.getWorld().getName() == p.getWorld().getName()){
                try {
                    File f = new File("plugins/Supreme_Kitpvp/Players/"+player.getName()+".yml");
                    YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
                    // A new file starts with Rank 1, ExtraXp 0.0 and Money 0.0 beside the current
                    // regular values, so a first-time player enters at level 1 with a balance of
                    // 0.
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
                        for (int i = 1; i <18; i++) {
                            yc.createSection("Special Ability " + i);
                        }
                        yc.set("Name", player.getName());
                        yc.set("Rank", 1);
                        yc.set("ExtraXp", 0.0);
                        yc.set("RegularLevel", player.getLevel());
                        yc.set("RegularXp", player.getExp());
                        yc.set("RegularItems", player.getInventory().getContents());
                        yc.set("RegularHealth", player.getHealth());
                        yc.set("RegularHunger", player.getFoodLevel());
                        yc.set("Money", 0.0);
                        yc.set("InPvp", false);
                        for (int i = 1; i <18; i++) {
                            yc.set("Special Ability " + i, 0);
                        }
                        yc.save(f);
                    }
                    // For an existing file the Regular entries are overwritten with the player's
                    // current values on every enable.
                    yc.save(f);
                    yc.set("RegularLevel", player.getLevel());
                    yc.set("RegularXp", player.getExp());
                    yc.set("RegularItems", player.getInventory().getContents());
                    yc.set("RegularHealth", player.getHealth());
                    yc.set("RegularHunger", player.getFoodLevel());
                    yc.save(f);
                    player.setLevel(0);
                    player.setExp(0);
                    // The whole balance is withdrawn and Money deposited, so for example a balance
                    // of 250 with Money 40 ends at 40.
                    main.econ.withdrawPlayer(player.getName(), main.econ.getBalance(player.getName()));
                    // A missing or non-numeric Rank or ExtraXp reads as 0, so the deposit always
                    // follows the withdraw.
                    player.setLevel(yc.getInt("Rank"));
                    player.setExp((float) yc.getDouble("ExtraXp"));
                    main.econ.depositPlayer(player.getName(), yc.getDouble("Money"));
                }
                catch (Exception ignored){
                }
                // Forces a level of at least 1, for example when Rank was 0, missing or not a number.
                if (player.getLevel() == 0) {
                    player.setLevel(1);
                }
                player.getInventory().clear();
                // The slot comes from MenuIconSlot and the material is looked up by the name in
                // MenuIconItem; the item's name is MenuItemName with colour codes translated.
                player.getInventory().setItem(main.getConfig().getInt("MenuIconSlot"), main.helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuIconItem")), (ChatColor.translateAlternateColorCodes('&', main.getConfig()
                        .getString("MenuItemName"))), 1, 0, null));
                // Food is set to 20 and health to the maximum, so every player in the world starts
                // full whatever their regular values were.
                player.setFoodLevel(20);
                player.setHealth(player.getMaxHealth());
            }
        }
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("SuccessEnableWorld")));
        return;
    }
}
