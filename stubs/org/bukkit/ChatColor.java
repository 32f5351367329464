// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit;

/** Hands on to the chat colours of bungeecord-chat, so both colour classes give the same text. */
public enum ChatColor {
	GREEN(net.md_5.bungee.api.ChatColor.GREEN),
	RED(net.md_5.bungee.api.ChatColor.RED),
	YELLOW(net.md_5.bungee.api.ChatColor.YELLOW);

	private final net.md_5.bungee.api.ChatColor color;

	ChatColor(net.md_5.bungee.api.ChatColor color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return color.toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
