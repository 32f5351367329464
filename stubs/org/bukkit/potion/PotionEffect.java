// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	/** The server refuses an effect of no type. */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		if (type == null) {
			throw new IllegalArgumentException("an effect needs a type");
		}
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	/** As "TYPE amplifier for ticks". */
	@Override
	public String toString() {
		return type + " " + amplifier + " for " + duration;
	}
}
