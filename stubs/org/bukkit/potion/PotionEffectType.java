// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.potion;

/** The effects config.yml names for the shop's abilities. */
public enum PotionEffectType {
	ABSORPTION, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, HEALTH_BOOST, INCREASE_DAMAGE, INVISIBILITY, JUMP,
	LUCK, NIGHT_VISION, REGENERATION, SATURATION, SPEED, WATER_BREATHING;

	/** Null for a name that is no effect. */
	public static PotionEffectType getByName(String name) {
		try {
			// Case-sensitive here; Bukkit's lookup ignores case.
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
