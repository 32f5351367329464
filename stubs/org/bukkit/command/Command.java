// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.command;

/** A command that plugin.yml declares; the server runs it through the executor set on it. */
public class Command {
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** As the server does: false from the executor shows the usage, an exception an error line. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit's PluginCommand, no permission is tested.
		try {
			if (!executor.onCommand(sender, this, label, args) && usage != null) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command: " + e);
		}
	}
}
