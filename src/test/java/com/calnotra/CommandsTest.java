/*
 * Drives the /skp command through scripted server lines and checks both the messages players get
 * and what lands in the YAML files under plugins/Supreme_Kitpvp. Each test starts from an empty
 * plugins folder, so every piece of state is built inside that test. run clears the printed list
 * before it starts, which is why whole lists of lines can be compared. file reads from disk on
 * each call, so a value shows up only once the plug-in has saved it.
 */
package com.calnotra;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CommandsTest extends ServerTestBase {

	@Test
	public void enableMakesTheFilesAndDisableSavesOnlinePlayers() {
		// No command has run yet, so these files and folders come from enabling the plug-in alone.
		assertTrue(new File("plugins/Supreme_Kitpvp/config.yml").isFile());
		assertTrue(new File("plugins/Supreme_Kitpvp/Players").isDirectory());
		assertTrue(new File("plugins/Supreme_Kitpvp/Spawns").isDirectory());
		// Kits.yml starts with an empty string for each of the kit slots 1 to 35 and their names;
		// slot 36 is absent.
		YamlConfiguration kits = file("Kits.yml");
		assertEquals("", kits.getString("Kit 1"));
		assertEquals("", kits.getString("Kit 35 Name"));
		assertNull(kits.getString("Kit 36"));

		// Steve stays in the enabled "world" and Alex moves to lobby, so the disable below covers
		// a player on each side.
		run("world lobby", "join Steve op", "Steve /skp EnableWorld", "join Alex", "Alex tp lobby");
		player("Steve").setLevel(7);
		player("Alex").setLevel(3);
		// Disabling saves each online player: Steve's kitpvp level 7 is written as Rank and he
		// drops to level 0. Alex, outside kitpvp, has his level 3 written as RegularLevel.
		standIn.server.getPluginManager().disablePlugin(standIn.plugin);
		assertEquals(7, file("Players/Steve.yml").getInt("Rank"));
		assertEquals(0, player("Steve").getLevel());
		assertEquals(3, file("Players/Alex.yml").getInt("RegularLevel"));
	}

	@Test
	public void skpHelpDependsOnPermissionsAndRefusesWhoMayNotUseIt() {
		// Ann holds only skp.skp and skp.setkit, Bob holds no permissions, and Steve is op.
		run("join Steve op", "join Bob", "join Ann");
		player("Ann").addPermission("skp.skp");
		player("Ann").addPermission("skp.setkit");
		assertEquals(asList("[to console] Only players can use this command!"), run("console /skp"));
		assertEquals(asList("[to Bob] You do not have permission to do that!"), run("Bob /skp Help"));
		// Help lists only the subcommands the sender may use, so Ann sees the SetKit line alone.
		assertEquals(asList("[to Ann] /Skp SetKit # | Sets The Chosen Kit!"), run("Ann /skp help"));
		assertEquals(asList("[to Ann] You do not have permission to do that!"), run("Ann /skp EnableWorld"));
		// An op with every permission gets the full 16-line help.
		assertEquals(16, run("Steve /skp").size());
		assertEquals(asList("[to Steve] /skp <subcommand>, or /skp Help for the list"), run("Steve /skp Nothing"));

		// Once Steve is in PvP, even an op is refused every /skp subcommand.
		arena();
		pickKit("Steve", 1);
		assertEquals(asList("[to Steve] You can not use commands while in PvP!"), run("Steve /skp"));
	}

	@Test
	public void enableAndDisableWorldSwapThePlayersThere() {
		// Alex is in "world" with a diamond before it is enabled, so enabling must swap his state
		// while he stands there.
		run("world lobby", "join Steve op", "join Alex", "Alex give DIAMOND");
		player("Alex").setLevel(5);
		assertEquals(asList("[to Steve] Kitpvp is now enabled in this world!"), run("Steve /skp EnableWorld"));
		// A second EnableWorld leaves "world" in the list only once, as the next assertion checks.
		run("Steve /skp EnableWorld");
		assertEquals(asList("world"), file("config.yml").getList("EnabledWorlds"));
		// Players already in the world switch to kitpvp state: level 1 and the nether-star menu
		// item in slot 0. Their regular level 5 is saved.
		assertEquals(1, player("Alex").getLevel());
		assertEquals(Material.NETHER_STAR, player("Alex").getInventory().getItem(0).getType());
		assertEquals(5, file("Players/Alex.yml").getInt("RegularLevel"));

		player("Alex").setLevel(4);
		main().econ.depositPlayer("Alex", 50);
		run("join Bob");
		// Bob now has no player file, and disabling still restores him to full health.
		new File("plugins/Supreme_Kitpvp/Players/Bob.yml").delete();
		assertEquals(asList("[to Steve] Kitpvp is now disabled in this world!"), run("Steve /skp DisableWorld"));
		assertEquals(20, player("Bob").getHealth(), 0);
		// The 50 deposited during kitpvp is saved as Money when the world is disabled.
		assertEquals(50, file("Players/Alex.yml").getDouble("Money"), 0);
		assertEquals(Collections.emptyList(), file("config.yml").getList("EnabledWorlds"));
		// Alex's regular level 5 and his diamond come back, and his kitpvp level 4 is kept as
		// Rank.
		assertEquals(5, player("Alex").getLevel());
		assertEquals(Material.DIAMOND, player("Alex").getInventory().getItem(0).getType());
		assertEquals(4, file("Players/Alex.yml").getInt("Rank"));
		assertEquals(asList("[to Steve] Kitpvp is not enabled in this world!"), run("Steve /skp ListArenas"));
	}

	@Test
	public void arenasAreCreatedEditedFinishedListedActivatedAndRemoved() {
		run("join Steve op", "Steve /skp EnableWorld");
		assertEquals(asList("[to Steve] Please give the arena a name!"), run("Steve /skp CreateArena"));
		assertEquals(asList("[to Steve] Arena created, you are now editing it!"), run("Steve /skp CreateArena Main"));
		// A new arena file holds empty placeholders for every spawn slot up to Spawn16.
		assertEquals("", file("Spawns/Main.yml").getString("Spawn16World"));
		// Only one arena can be edited at a time, so Main must be finished first.
		assertEquals(asList("[to Steve] Finish the arena you are editing first!"), run("Steve /skp CreateArena Other"));
		assertEquals(asList("[to Steve] Arena finished!"), run("Steve /skp FinishArena"));
		assertEquals(asList("[to Steve] There is no arena to finish!"), run("Steve /skp FinishArena"));
		// The duplicate check ignores case, but EditArena on the next line needs the exact name.
		assertEquals(asList("[to Steve] An arena with that name already exists!"), run("Steve /skp CreateArena main"));
		assertEquals(asList("[to Steve] No arena has that name!"), run("Steve /skp EditArena main"));
		assertEquals(asList("[to Steve] Editing Arena Main!"), run("Steve /skp EditArena Main"));
		run("Steve /skp FinishArena", "Steve /skp CreateArena Other", "Steve /skp FinishArena");
		List<String> listed = run("Steve /skp ListArenas");
		// The order of the arena list is not fixed, so the lines are sorted before comparing.
		Collections.sort(listed);
		assertEquals(asList("[to Steve] Main", "[to Steve] Other"), listed);

		assertEquals(asList("[to Steve] No arena has that name!"), run("Steve /skp SetActiveArena Nope"));
		assertEquals(asList("[to Steve] You Have Set The Active Arena To Main!"), run("Steve /skp SetActiveArena Main"));
		// The reload makes RemoveArena read the active arena back from the saved config.
		run("reload");
		assertEquals(asList("[to Steve] The active arena can not be removed!"), run("Steve /skp RemoveArena Main"));
		assertEquals(asList("[to Steve] Removed Arena Other!"), run("Steve /skp RemoveArena Other"));
		assertFalse(new File("plugins/Supreme_Kitpvp/Spawns/Other.yml").exists());
		assertEquals(asList("[to Steve] No arena has that name!"), run("Steve /skp RemoveArena Other"));
	}

	@Test
	public void spawnsAreSetAndRemovedInTheEditedArena() {
		run("join Steve op", "Steve /skp EnableWorld");
		// The three refusals differ in wording and capitals, and the assertions match them
		// exactly.
		assertEquals(asList("[to Steve] You Are Not Editing A Arena!"), run("Steve /skp SetSpawn 1"));
		assertEquals(asList("[to Steve] You are not editing an arena!"), run("Steve /skp RemoveSpawn 1"));
		assertEquals(asList("[to Steve] You are not editing an arena!"), run("Steve /skp RemoveAllSpawns"));

		run("Steve /skp CreateArena Main", "Steve tp world 3 65 4");
		// Steve stands at 3 65 4, and the coordinates are echoed as doubles.
		assertEquals(asList("[to Steve] Spawn 2 Set At X: 3.0 Y: 65.0 Z: 4.0"), run("Steve /skp SetSpawn 2"));
		assertEquals("world", file("Spawns/Main.yml").getString("Spawn2World"));
		assertEquals(4.0, file("Spawns/Main.yml").getDouble("Spawn2Z"), 0);
		run("Steve /skp SetSpawn 3");
		// Removing spawn 2 touches only its keys, so spawn 3 set above survives.
		assertEquals(asList("[to Steve] Spawn 2 Removed"), run("Steve /skp RemoveSpawn 2"));
		// A removed spawn is reset to an empty string rather than deleted from the file.
		assertEquals("", file("Spawns/Main.yml").getString("Spawn2X"));
		assertEquals("3.0", file("Spawns/Main.yml").getString("Spawn3X"));
		assertEquals(asList("[to Steve] All spawns removed!"), run("Steve /skp RemoveAllSpawns"));
		assertEquals("", file("Spawns/Main.yml").getString("Spawn3X"));
	}

	@Test
	public void theWorldSpawnIsWhereTheCompassAndARespawnSendPlayers() {
		run("join Steve op", "Steve /skp EnableWorld", "Steve tp world 7 70 8");
		assertEquals(asList("[to Steve] WorldSpawn Set At X: 7.0 Y: 70.0 Z: 8.0"), run("Steve /skp SetWorldSpawn"));
		assertEquals(7.0, file("config.yml").getDouble("WorldSpawnX"), 0);
		assertEquals("world", file("config.yml").getString("WorldSpawnWorld"));

		// Slot 8 of the menu teleports to the saved world spawn and closes the menu.
		run("Steve tp world 0 0 0", "Steve use", "Steve click 8");
		assertEquals("world 7.0 70.0 8.0", player("Steve").getLocation().toString());
		assertNull(open("Steve"));
		// A respawn after a kill also lands at the world spawn.
		run("join Alex", "Steve tp world 0 0 0", "Alex kill Steve");
		assertEquals("world 7.0 70.0 8.0", player("Steve").getLocation().toString());

		// Without a WorldSpawnWorld the coordinates are in the player's world; without them, the
		// world's own spawn is used.
		main().getConfig().set("WorldSpawnWorld", null);
		run("Steve tp world 0 0 0", "Alex kill Steve");
		assertEquals("world 7.0 70.0 8.0", player("Steve").getLocation().toString());
		main().getConfig().set("WorldSpawnX", null);
		// Only the drop line is printed for this kill.
		assertEquals(asList("[server] Steve dropped 0 exp"), run("Alex kill Steve"));
		// With the coordinates gone, rejoining puts Steve at the world's own spawn, 0 64 0.
		run("Steve tp world 5 5 5", "quit Steve", "join Steve op");
		assertEquals("world 0.0 64.0 0.0", player("Steve").getLocation().toString());
	}

	@Test
	public void kitsAreSetRemovedAndAllRemoved() {
		run("join Steve op", "Steve /skp EnableWorld", "Steve give DIAMOND_SWORD");
		assertEquals(asList("[to Steve] Kit set!"), run("Steve /skp SetKit 20 Tank"));
		assertEquals("Tank", file("Kits.yml").getString("Kit 20 Name"));
		// The kit list follows Steve's inventory slots: element 0 is the menu item and element 1
		// is the sword.
		assertEquals(Material.DIAMOND_SWORD, ((ItemStack) file("Kits.yml").getList("Kit 20").get(1)).getType());
		run("Steve /skp SetKit 3");
		// Removing kit 3 blanks that slot alone, and kit 20 keeps its name.
		assertEquals(asList("[to Steve] Kit removed!"), run("Steve /skp RemoveKit 3"));
		assertEquals("", file("Kits.yml").getString("Kit 3"));
		assertEquals("Tank", file("Kits.yml").getString("Kit 20 Name"));

		assertEquals(asList("[to Steve] All kits removed!"), run("Steve /skp RemoveAllKits"));
		// RemoveAllKits resets items and names of all slots 1 to 35 to empty strings.
		for (int i = 1; i < 36; i++) {
			assertEquals("", file("Kits.yml").getString("Kit " + i));
			assertEquals("", file("Kits.yml").getString("Kit " + i + " Name"));
		}
	}

	@Test
	public void theMenuItemOpensTheMenuAndOtherItemsOpenNothing() {
		run("join Steve op");
		// MenuItem is refused outside an enabled world.
		assertEquals(asList("[to Steve] Kitpvp is not enabled in this world!"), run("Steve /skp MenuItem"));
		run("Steve /skp EnableWorld", "Steve give DIAMOND", "Steve /skp MenuItem");
		// MenuItem replaces the whole inventory, so the diamond given just before is gone.
		assertEquals("0: NETHER_STAR x1:0 \"Kitpvp menu\"", player("Steve").getInventory().toString());
		run("Steve use");
		assertEquals("Kitpvp Menu", open("Steve"));

		// With the menu item dropped, the new diamond takes slot 0, and using it opens nothing.
		run("Steve click 0", "Steve drop 0", "Steve give DIAMOND", "Steve use");
		assertNull(open("Steve"));
	}
}
