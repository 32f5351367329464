/*
 * Records the player's position as one numbered spawn, 1 to 16, of the arena named by
 * main.EditingArena, writing world name and X, Y and Z to Spawns/<arena>.yml. It shares the file
 * layout and the order of checks with RemoveSpawn: argument count and slot first, then a player
 * sender, a non-empty EditingArena, an enabled world, and op or skp.setspawn. A config flag
 * decides whether the coordinates are echoed back.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetSpawn {
    public void SetSpawnCommand(CommandSender sender, Command cmd, String label, String[] args, Main main) {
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
            // This message is fixed in code, whereas RemoveSpawn reads CurrentlyNotEditingArena
            // from the config.
            if (main.EditingArena.equalsIgnoreCase("")) {
                player.sendMessage(ChatColor.RED + "You Are Not Editing A Arena!");
                return;
            }
            File Spawnsf = new File("plugins/Supreme_Kitpvp/Spawns/" + main.EditingArena + ".yml");
            YamlConfiguration Spawnsyc = YamlConfiguration.loadConfiguration(Spawnsf);
            boolean IsEnabled = false;

            // Any case-insensitive match sets the flag; a null list is refused at once, and an
            // empty list reaches the else below.
            if (main.PublicEnabledWorlds != null) {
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
                if (!(player.isOp() || player.hasPermission("skp.setspawn"))) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
                    return;
                }
                // The coordinates are read once, so the saved values and the message agree; they
                // are full doubles rather than block positions, e.g. an X of 12.5 is stored as
                // 12.5.
                double x = player.getLocation().getX();
                double y = player.getLocation().getY();
                double z = player.getLocation().getZ();
                // Because the slot pattern allows no leading zero, "9" matches only at i = 9, and
                // break ends the loop there.
                for (int i = 1; i < 17; i++) {
                    if (args[1].equalsIgnoreCase(i + "")) {
                        String Number = i + "";
                        try {
                            // The file is saved before and after the edits; a failed save is
                            // printed and no spawn is reported set.
                            Spawnsyc.save(Spawnsf);
                            // The world is taken from the player's location, not from the arena;
                            // for slot 4 the keys written are Spawn4World, Spawn4X, Spawn4Y and
                            // Spawn4Z.
                            Spawnsyc.set("Spawn" + Number + "World", player.getLocation().getWorld().getName());
                            Spawnsyc.set("Spawn" + Number + "X", x);
                            Spawnsyc.set("Spawn" + Number + "Y", y);
                            Spawnsyc.set("Spawn" + Number + "Z", z);
                            Spawnsyc.save(Spawnsf);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                        // The echo depends on this config flag and prints the raw doubles.
                        if (main.getConfig().getBoolean("Disable/Enable Spawn Added Message")) {
                            player.sendMessage(ChatColor.GREEN + "Spawn " + Number + " Set At X: " + x + " Y: " + y + " Z: " + z);
                        }
                        break;
                    }
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
                return;
            }
        }
    }
}
