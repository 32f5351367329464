/*
 * Turns kitpvp off for the player's current world and restores the regular state of every online
 * player in it. The world is removed from the shared main.PublicEnabledWorlds and the
 * EnabledWorlds config entry, and the config is saved. Then, for each online player in the same
 * world, the current level, exp and balance are written into their file under Players as Rank,
 * ExtraXp and Money. The stored regular level, exp, health, hunger and inventory are put back on
 * the player. It reverses what EnableWorld stores and swaps in, and replies SuccessDisableWorld
 * even when the world was not listed.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class DisableWorld {
    public void DisableWorldCommand(CommandSender sender, Command cmd, String label, String[] args, Main main){
        // More than one argument ends the command with no reply.
        if (args.length > 1) {
            return;
        }
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }

        Player p = (Player) sender;

        if (!p.isOp() && !p.hasPermission("skp.disableworld")) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }
        if (main.PublicEnabledWorlds != null) {
            for (int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
                if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
                    // After a removal the next name shifts into index i, so i is stepped back to
                    // check it too. For example, with [a, A] and world a, index 0 is removed, i
                    // becomes -1, then index 0 now holds A and is removed as well.
                    main.PublicEnabledWorlds.remove(i);
                    i--;
                    main.getConfig().set("EnabledWorlds", main.PublicEnabledWorlds);
                }
            }
        }
        // Saves even when nothing was removed or the list is null.
        main.saveConfig();

        for (Player player: main.getServer().getOnlinePlayers()) {
            if (player.getWorld().getName() == p.getWorld().getName()){
                File f = new File("plugins/Supreme_Kitpvp/Players/"+player.getName()+".yml");
                YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
                // A missing player file gets default sections and Special Ability 1 to 17 set to
                // 0; an IOException here is ignored and the steps below still run against yc.
                if (!f.exists()) {
                    try {f.createNewFile();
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
                        for (int i = 1; i <18; i++) {
                            yc.set("Special Ability " + i, 0);
                        }
                        yc.save(f);
                    } catch (IOException ignored) {
                    }
                }
                try {
                    yc.save(f);
                    // Rank keeps the kitpvp level and ExtraXp the exp progress, which EnableWorld
                    // loads back onto the player next time; Money records the current balance.
                    yc.set("Name", player.getName());
                    yc.set("Rank", player.getLevel());
                    yc.set("ExtraXp", player.getExp());
                    yc.set("Money", main.econ.getBalance(player.getName()));
                    yc.set("InPvp", false);
                    yc.save(f);
                } catch (IOException ignored) {
                }
                for (PotionEffect effect : player.getActivePotionEffects())
                    player.removePotionEffect(effect.getType());
                // RegularXp and RegularLevel read as 0 when they hold no number, as in a file
                // created just above.
                player.setExp((float) yc.getDouble("RegularXp"));
                player.setLevel(yc.getInt("RegularLevel"));
                // With no stored regular health or hunger the player comes back full, not dead.
                player.setHealth(yc.getDouble("RegularHealth", player.getMaxHealth()));
                player.setFoodLevel(yc.getInt("RegularHunger", 20));
                // The inventory is cleared first, so the array holds only empty slots before the
                // stored list fills it by position. A null list leaves the inventory empty.
                player.getInventory().clear();
                ItemStack[] contents = player.getInventory().getContents();
                List<?> list = yc.getList("RegularItems");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++)
                        contents[i] = (ItemStack) list.get(i);
                }
                player.getInventory().setContents(contents);
            }
        }
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("SuccessDisableWorld")));
        return;
    }
}
