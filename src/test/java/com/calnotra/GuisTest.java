/*
 * Works the kitpvp menus through "use" and "click" lines, then checks which menu title is open,
 * what the player is given, and what is charged or saved. The menu item opens the main menu. Slot
 * 14 leads to Kits and slot 12 to the Ability Shop, and in those two menus slot 0 goes back.
 * Picking a kit needs an active arena with at least one spawn.
 */
package com.calnotra;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class GuisTest extends ServerTestBase {

	/**
	 * Reads from whatever menu Steve has open, so it is only meaningful after a "use" or "click"
	 * has opened one.
	 */
	private ItemStack openSlot(int slot) {
		return player("Steve").getOpenInventory().getTopInventory().getItem(slot);
	}

	@Test
	public void menuClicksCloseTeleportAndOpenKitsAndShop() {
		// Slot 5 of the main menu does nothing and leaves the menu open.
		run("join Steve op", "Steve /skp EnableWorld", "Steve use", "Steve click 5");
		assertEquals("Kitpvp Menu", open("Steve"));
		run("Steve click 0");
		assertNull(open("Steve"));
		// No world spawn has been set, so the compass falls back to the world's own spawn.
		run("Steve tp world 5 5 5", "Steve use", "Steve click 8");
		assertEquals("world 0.0 64.0 0.0", player("Steve").getLocation().toString());
		assertNull(open("Steve"));
		run("Steve use", "Steve click 14");
		assertEquals("Kits", open("Steve"));
		// Slot 0 in Kits returns to the main menu, where slot 12 opens the shop.
		run("Steve click 0", "Steve click 12");
		assertEquals("Ability Shop", open("Steve"));
		run("Steve click 0");
		assertEquals("Kitpvp Menu", open("Steve"));
	}

	@Test
	public void anUnlockedKitGivesItsItemsAndBoughtAbilitiesInTheArena() throws IOException {
		arena();
		run("Steve give DIAMOND_SWORD", "Steve /skp SetKit 1 Knight", "Steve /skp SetKit 2 Tank", "Steve tp world");
		YamlConfiguration steve = file("Players/Steve.yml");
		// Abilities 1 and 9 are marked as owned and saved before any pick, so the plug-in reads
		// them from disk.
		steve.set("Special Ability 1", 1);
		steve.set("Special Ability 9", 1);
		steve.save(new File("plugins/Supreme_Kitpvp/Players/Steve.yml"));
		// An arena file with fewer than sixteen spawn slots, such as one written by hand.
		YamlConfiguration spawns = file("Spawns/Main.yml");
		// Setting null removes the keys, which leaves spawn 1 at 3 65 4 as the only spawn.
		for (int i = 2; i < 17; i++) {
			for (String key : new String[] {"World", "X", "Y", "Z"}) {
				spawns.set("Spawn" + i + key, null);
			}
		}
		spawns.save(new File("plugins/Supreme_Kitpvp/Spawns/Main.yml"));

		assertEquals(asList("[to Steve] You have not unlocked this kit yet!"), pickKit("Steve", 2));
		// An ability that names no effect stops the pick, and the click still takes nothing.
		main().getConfig().set("Special Ability 9", "REGEN");
		run("Steve use", "Steve click 14");
		// The click event is fired directly so its cancelled flag can be read.
		InventoryClickEvent click = new InventoryClickEvent(player("Steve"), player("Steve").getOpenInventory().getTopInventory(), 1);
		standIn.server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		main().getConfig().set("Special Ability 9", "REGENERATION");
		// A successful pick prints nothing.
		assertTrue(pickKit("Steve", 1).isEmpty());
		// The kit replaces the inventory with the menu item plus kit 1's sword in slot 1.
		assertEquals("0: NETHER_STAR x1:0 \"Kitpvp menu\", 1: DIAMOND_SWORD x1:0", player("Steve").getInventory().toString());
		// Both owned abilities are applied, with 2147483647, Integer.MAX_VALUE, as the duration.
		assertEquals("[SPEED 0 for 2147483647, REGENERATION 1 for 2147483647]", player("Steve").getActivePotionEffects().toString());
		// Steve lands on spawn 1, the only spawn left in the arena.
		assertEquals("world 3.0 65.0 4.0", player("Steve").getLocation().toString());
		assertTrue(file("Players/Steve.yml").getBoolean("InPvp"));
	}

	@Test
	public void withoutAnActiveArenaOrItsSpawnsAKitGivesBackOnlyTheMenuItem() {
		run("join Steve op", "Steve /skp EnableWorld", "Steve give DIAMOND_SWORD", "Steve /skp SetKit 1");
		// With no active arena, the pick fails but still takes the sword, leaving only the menu
		// item.
		assertEquals(asList("[to Steve] No Active Arena!"), pickKit("Steve", 1));
		assertEquals("0: NETHER_STAR x1:0 \"Kitpvp menu\"", player("Steve").getInventory().toString());

		run("Steve /skp CreateArena Empty", "Steve /skp FinishArena", "Steve /skp SetActiveArena Empty");
		assertEquals(asList("[to Steve] The active arena has no spawns!"), pickKit("Steve", 1));
		assertEquals("0: NETHER_STAR x1:0 \"Kitpvp menu\"", player("Steve").getInventory().toString());
		// A failed pick does not mark the player as in PvP.
		assertFalse(file("Players/Steve.yml").getBoolean("InPvp"));
	}

	@Test
	public void theShopSellsAbilityJForJTimes250() {
		run("join Steve op", "Steve /skp EnableWorld");
		main().econ.depositPlayer("Steve", 600);
		// Ability 2 costs 2 × 250 = 500, so 600 leaves 100.
		run("Steve use", "Steve click 12", "Steve click 2");
		assertEquals(100, main().econ.getBalance("Steve"), 0);
		assertEquals(1, file("Players/Steve.yml").getInt("Special Ability 2"));
		// Right after buying, the slot shows "Purchased" with wool data 5.
		assertEquals("WOOL x1:5 \"Special Ability: 2 | Purchased\"", openSlot(2).toString());

		// Ability 1 costs 250, more than the 100 left, so nothing is charged or recorded.
		run("Steve click 1");
		assertEquals(100, main().econ.getBalance("Steve"), 0);
		assertEquals(0, file("Players/Steve.yml").getInt("Special Ability 1"));
		run("Steve click 0", "Steve click 12");
		assertEquals("WOOL x1:14 \"Special Ability: 1 | $250\"", openSlot(1).toString());
		// When the shop is reopened, unowned abilities show their price with wool data 14, and
		// owned ones show "Purchased!".
		assertEquals("WOOL x1:5 \"Special Ability: 2 | Purchased!\"", openSlot(2).toString());
	}
}
