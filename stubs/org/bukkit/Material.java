// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit;

/** The materials the plug-in and its config.yml name. */
public enum Material {
	BARRIER, CHEST, COMPASS, DIAMOND, DIAMOND_SWORD, NETHER_STAR, STAINED_GLASS_PANE, WOOL;

	/** Null for a name that is no material. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
