package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class PlayerDeath implements Listener {
	private Main main;

	public PlayerDeath(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		final Player Innocent = event.getEntity();
		boolean IsEnabled = false;
		// Checks if it is in an enabled world

		if (main.PublicEnabledWorlds == null) {
			event.setKeepInventory(false);
			event.setKeepLevel(false);
			if (Innocent.getLevel() >= 1) {
				event.setDroppedExp(5);
			}
			if (Innocent.getLevel() == 0) {
				event.setDroppedExp(0);
			}
			return;
		} else {
			for (int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
				if (Innocent.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsEnabled = true;
				}
			}
		}
		if (IsEnabled == false) {
			event.setKeepInventory(false);
			event.setKeepLevel(false);
			if (Innocent.getLevel() >= 1) {
				event.setDroppedExp(5);
			}
			if (Innocent.getLevel() == 0) {
				event.setDroppedExp(0);
			}
			return;
		}

		// Removes death message
		event.setDeathMessage("");

		// Clears player inventory and gives them the menu item
		PlayerInventory inv = Innocent.getInventory();
		// In an enabled world nothing drops; the player keeps only the menu item.
		event.setKeepInventory(true);
		event.setKeepLevel(true);
		event.setDroppedExp(0);
		for (PotionEffect effect : Innocent.getActivePotionEffects())
			Innocent.removePotionEffect(effect.getType());
		inv.clear();
		inv.setItem(main.getConfig().getInt("MenuIconSlot"), main.helper.NameItem(
				Material.getMaterial(main.getConfig().getString("MenuIconItem")),
				ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuItemName")), 1, 0, null));

		// Checks if the player who died is in pvp
		File Innocentf = new File("plugins/Supreme_Kitpvp/Players/" + Innocent.getName() + ".yml");
		File Killerf = null;
		if (Innocent.getKiller() != null) {
			Killerf = new File("plugins/Supreme_Kitpvp/Players/" + Innocent.getKiller().getName() + ".yml");
		}

		YamlConfiguration Innocentyc = YamlConfiguration.loadConfiguration(Innocentf);
		YamlConfiguration Killeryc = null;
		if (Killerf != null) {
			Killeryc = YamlConfiguration.loadConfiguration(Killerf);
		}

		// Rewards and the reset below need both players in pvp; a death with no killer still
		// clears the victim's flag.
		if (Innocentyc.getBoolean("InPvp") == false) {
			return;
		}
		if (Killeryc != null) {
			if (Killeryc.getBoolean("InPvp") == false) {
				return;
			}
		}

		// Sets player to no longer in pvp
		if (Innocentf.exists()) {
			Innocentyc.set("InPvp", false);
			try {
				Innocentyc.save(Innocentf);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Checks if who ever killed this person was a player
		if (!(Innocent.getKiller() instanceof Player)) {
			return;
		}

		Player Killer = Innocent.getKiller();

		// Determines the amount of money to give from a player kill
		double MoneyBase = main.getConfig().getDouble("BaseMoneyPerKill");
		// Money is the configured base plus the level gap; for example a base of 10, victim level
		// 3 and killer level 8 gives 5. A negative total becomes 1.
		double MoneyModifier = Innocent.getLevel() - Killer.getLevel();
		double Money = MoneyBase + MoneyModifier;
		if (Money < 0) {
			Money = 1;
		}
		// Determine Exp to give from kill
		// Each kill fills 1/level of the bar, so a level 4 killer needs 4 kills to level up. At
		// level 0 this is infinity.
		double ExpToGive = 1.0 / Killer.getLevel();

		// Only gives exp while below level 35
		if (Killer.getLevel() < 35) {
			Killer.setExp((float) (Killer.getExp() + ExpToGive));
		}
		// If they have full exp
		if (Killer.getExp() >= 1) {
			// At level 35 and above the method returns here, before any heal, message or money is
			// given.
			if (Killer.getLevel() >= 35) {
				return;
			}
			Killer.setLevel(Killer.getLevel() + 1);
			Killer.setExp(0);
			if (main.getConfig().getBoolean("HealPlayerWhenTheyLevelUp")) {
				Killer.setHealth(Killer.getMaxHealth());
			}
			if (main.getConfig().getBoolean("HealPlayerWhenTheyLevelUp")) {
				Killer.setFoodLevel(20);
			}
		} else {
			if (main.getConfig().getBoolean("HealPlayerWhenTheyKillAnotherPlayer")) {
				Killer.setHealth(Killer.getMaxHealth());
			}
			if (main.getConfig().getBoolean("HealPlayerWhenTheyKillAnotherPlayer")) {
				Killer.setFoodLevel(20);
			}
		}

		// Money given, with its notification, if enabled in settings
		if (main.getConfig().getBoolean("Disable/Enable PlayerEarnsMoneyByKill")) {
			Killer.sendMessage(ChatColor.GREEN + "You Have Received " + Money);
			main.econ.depositPlayer(Killer.getName(), Money);
		}
	}
}
