/*
 * Checks how the plug-in swaps a player between kitpvp state in enabled worlds and regular state
 * elsewhere, on join, quit, teleport and reload. It then checks kill rewards, drop and pickup
 * rules, hunger, and mob experience. Saved player files are read back with file to check what was
 * written, and the economy balance is read through main().
 */
package com.calnotra;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class PlayersTest extends ServerTestBase {

	@Test
	public void joinQuitAndTeleportSwapKitpvpAndRegularStateAndKeepTheMoney() {
		// Steve's diamond and level 4 exist before "world" is enabled, so they are his regular
		// state.
		run("world lobby", "join Steve op", "Steve give DIAMOND");
		Player steve = player("Steve");
		steve.setLevel(4);
		run("Steve /skp EnableWorld");
		main().econ.depositPlayer("Steve", 100);
		// Leaving for lobby restores level 4 and the diamond and saves the kitpvp money as Money.
		run("Steve tp lobby");
		assertEquals(4, steve.getLevel());
		assertEquals(Material.DIAMOND, steve.getInventory().getItem(0).getType());
		assertEquals(100, file("Players/Steve.yml").getDouble("Money"), 0);

		// Health 7 and the sword are set in lobby, so they join his regular state when he leaves.
		steve.setHealth(7);
		run("Steve give DIAMOND_SWORD", "Steve tp world");
		assertEquals(1, steve.getLevel());
		assertEquals(Material.NETHER_STAR, steve.getInventory().getItem(0).getType());
		run("quit Steve");
		// Quitting clears the inventory of the Player object the test holds.
		assertEquals("", steve.getInventory().toString());
		run("join Steve op");
		assertEquals(1, steve.getLevel());

		// The reload sits between leaving kitpvp and rejoining, so the regular state must survive
		// it.
		run("Steve tp lobby", "reload", "quit Steve", "join Steve op");
		assertEquals(4, steve.getLevel());
		assertEquals(Material.DIAMOND, steve.getInventory().getItem(0).getType());
		assertEquals(Material.DIAMOND_SWORD, steve.getInventory().getItem(1).getType());
		assertEquals(7, steve.getHealth(), 0);
		run("Steve tp world", "Steve use");
		// Menu slot 18 shows the saved balance of 100 as a diamond's name.
		assertEquals("DIAMOND x1:0 \"$100.0\"", steve.getOpenInventory().getTopInventory().getItem(18).toString());
	}

	@Test
	public void aMissingPlayerFileOrRankLosesNoItemsHealthOrMoney() throws IOException {
		File alexFile = new File("plugins/Supreme_Kitpvp/Players/Alex.yml");
		run("world lobby", "join Steve op", "Steve /skp EnableWorld", "join Alex", "Alex tp lobby", "Alex give DIAMOND 5", "quit Alex");
		// Alex's file is deleted while he is offline in lobby, yet rejoining keeps his five
		// diamonds.
		alexFile.delete();
		run("join Alex");
		assertEquals("0: DIAMOND x5:0", player("Alex").getInventory().toString());

		run("Alex tp world");
		// Deleting the file during kitpvp means leaving has no regular state to restore, and he
		// gets full health and food instead.
		alexFile.delete();
		run("Alex tp lobby");
		assertEquals(20, player("Alex").getHealth(), 0);
		assertEquals(20, player("Alex").getFoodLevel());

		run("Alex tp world", "quit Alex");
		YamlConfiguration alex = file("Players/Alex.yml");
		// Rank becomes a section instead of a number, and the level falls back to 1.
		alex.createSection("Rank");
		alex.set("Money", 40.0);
		alex.save(alexFile);
		run("join Alex");
		assertEquals(1, player("Alex").getLevel());
		// The saved Money of 40 is loaded into the economy on join.
		assertEquals(40, main().econ.getBalance("Alex"), 0);
	}

	@Test
	public void aKillPaysTheBasePlusTheLevelGapAndFillsTheBar() {
		arena();
		run("join Alex", "Steve give DIAMOND_SWORD", "Steve /skp SetKit 1");
		pickKit("Steve", 1);
		pickKit("Alex", 1);
		Player steve = player("Steve");
		steve.setLevel(3);
		// Alex joined the enabled world at level 1. Steve at level 3 gets 23.0 here, but only 1.0
		// at level 30 below.
		assertEquals(asList("[to Steve] You Have Received 23.0", "[server] Alex dropped 0 exp"), run("Steve kill Alex"));
		assertEquals(23, main().econ.getBalance("Steve"), 0);
		// From an empty bar at level 3, one kill fills a third of the bar.
		assertEquals(1 / 3f, steve.getExp(), 1e-6);
		assertFalse(file("Players/Alex.yml").getBoolean("InPvp"));
		assertEquals("0: NETHER_STAR x1:0 \"Kitpvp menu\"", player("Alex").getInventory().toString());

		pickKit("Alex", 1);
		steve.setLevel(30);
		assertEquals(asList("[to Steve] You Have Received 1.0", "[server] Alex dropped 0 exp"), run("Steve kill Alex"));

		pickKit("Alex", 1);
		steve.setLevel(2);
		steve.setExp(0.5f);
		steve.setHealth(5);
		run("Steve kill Alex");
		// A bar half full at level 2 is filled by the kill, giving level 3 with an empty bar, and
		// health is reset to 20.
		assertEquals(3, steve.getLevel());
		assertEquals(0, steve.getExp(), 0);
		assertEquals(20, steve.getHealth(), 0);

		pickKit("Alex", 1);
		steve.setLevel(35);
		run("Steve kill Alex");
		// At level 35 a kill changes neither the level nor the bar.
		assertEquals(35, steve.getLevel());
		assertEquals(0, steve.getExp(), 0);
	}

	@Test
	public void dropsAndPickupsFollowTheArenaAndOpsFlags() {
		arena();
		run("join Bob", "Steve give DIAMOND_SWORD", "Steve /skp SetKit 1", "Bob give DIAMOND");
		// Bob is not in PvP and not op, so he keeps the menu item but may drop the diamond.
		assertEquals(asList("[server] Bob keeps NETHER_STAR x1:0 \"Kitpvp menu\""), run("Bob drop 0"));
		assertEquals(asList("[server] Bob drops DIAMOND x1:0"), run("Bob drop 1"));
		pickKit("Bob", 1);
		// Inside the arena, Bob's kit sword cannot be dropped and the diamond cannot be picked up.
		assertEquals(asList("[server] Bob keeps DIAMOND_SWORD x1:0"), run("Bob drop 1"));
		assertEquals(asList("[server] Bob leaves DIAMOND x1:0"), run("Bob pickup DIAMOND"));
		pickKit("Steve", 1);
		// Op Steve in PvP may drop the menu item and pick up items.
		assertEquals(asList("[server] Steve drops NETHER_STAR x1:0 \"Kitpvp menu\""), run("Steve drop 0"));
		assertEquals(asList("[server] Steve picks up DIAMOND x1:0"), run("Steve pickup DIAMOND"));
	}

	@Test
	public void enabledWorldsKeepHungerFullAndMobsDropNoExp() {
		run("world lobby", "join Steve op", "Steve /skp EnableWorld", "join Alex", "Alex tp lobby", "Steve hunger", "Alex hunger");
		assertEquals(20, player("Steve").getFoodLevel());
		// Hunger stays at 20 only in the enabled world, while Alex in lobby drops to 19.
		assertEquals(19, player("Alex").getFoodLevel());
		// Mobs dying in an enabled world drop no experience, and in lobby a zombie drops 5.
		assertEquals(asList("[server] a zombie died in world and dropped 0 exp", "[server] a zombie died in lobby and dropped 5 exp"),
				run("mob world", "mob lobby"));
	}
}
