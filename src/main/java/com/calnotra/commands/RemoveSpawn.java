/*
 * Clears one numbered spawn, 1 to 16, of the arena named by main.EditingArena, whose spawns live
 * in Spawns/<arena>.yml under keys such as Spawn3World and Spawn3X. The sender must be a player,
 * EditingArena must be non-empty, the world must be listed in main.PublicEnabledWorlds, and the
 * player must be op or hold skp.removespawn. Only then are the four keys for the slot set to empty
 * strings and saved. SetSpawn writes the same keys, so both commands share that file layout.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RemoveSpawn {
    public void RemoveSpawnCommand(CommandSender sender, Command cmd, String label, String[] args, Main main) {
        // A call with one argument, or with more than two, does nothing; args[1] is the spawn
        // slot.
        if (!(args.length == 1) && args.length <= 2) {
            // A slot that is not a plain number, such as "x", "01" or "+1", returns like one out of
            // range, before any other check.
            if (!args[1].matches("[1-9][0-9]?") || Integer.parseInt(args[1]) < 1 || Integer.parseInt(args[1]) > 16) {
                return;
            }

            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
                return;
            }
            Player player = (Player) sender;

            // An empty EditingArena gets the CurrentlyNotEditingArena message from the config.
            if (main.EditingArena.equalsIgnoreCase("")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CurrentlyNotEditingArena")));
                return;
            }
            // The file is read before the world and permission checks, so a call refused below has
            // already loaded it; it is only written once those checks pass.
            File Spawnsf = new File("plugins/Supreme_Kitpvp/Spawns/" + main.EditingArena + ".yml");
            YamlConfiguration Spawnsyc = YamlConfiguration.loadConfiguration(Spawnsf);
            boolean IsEnabled = false;
            if (main.PublicEnabledWorlds != null) {
                // Any case-insensitive match sets the flag; a null list is answered at once with
                // WorldIsDisabledMessage, and an empty list reaches the same message in the else
                // below.
                for (int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
                    if (player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
                        IsEnabled = true;
                    }
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
                return;
            }
            if (IsEnabled) {
                if (!(player.isOp() || player.hasPermission("skp.removespawn"))) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
                    return;
                }
                // The loop maps the slot string back to a number; because the pattern above admits
                // no leading zero or sign, each slot from 1 to 16 matches exactly one i, e.g. "12"
                // matches at i = 12.
                for (int i = 1; i < 17; i++) {
                    if (args[1].equalsIgnoreCase(i + "")) {
                        String NumberOfSpawnRemoved = i + "";
                        try {
                            // The file is saved once before the edits and again after them; a
                            // failed save is printed and no removal is reported.
                            Spawnsyc.save(Spawnsf);
                            // For slot 12 the cleared keys are Spawn12World, Spawn12X, Spawn12Y
                            // and Spawn12Z; they remain in the file with empty values.
                            Spawnsyc.set("Spawn" + NumberOfSpawnRemoved + "World", "");
                            Spawnsyc.set("Spawn" + NumberOfSpawnRemoved + "X", "");
                            Spawnsyc.set("Spawn" + NumberOfSpawnRemoved + "Y", "");
                            Spawnsyc.set("Spawn" + NumberOfSpawnRemoved + "Z", "");
                            Spawnsyc.save(Spawnsf);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                        // The confirmation is sent only when this config flag is true, and its
                        // text is built in code rather than read from the config.
                        if (main.getConfig().getBoolean("Disable/Enable 1 Spawn Removed Message")) {
                            player.sendMessage(ChatColor.GREEN + "Spawn " + NumberOfSpawnRemoved + " Removed");
                        }
                        return;
                    }
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
                return;
            }
        }
    }
}
