// Stand-in for the Minecraft server, not the real one: it loads the plug-in that plugin.yml names
// and acts out lines from standard input as the server would, reaching the plug-in only through
// the events it listens to and the command it registered.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines: reload | world NAME | join PLAYER [op] | quit PLAYER | console /CMD ARGS | mob WORLD |
 * PLAYER /CMD ARGS | PLAYER give MATERIAL [amount] | PLAYER use | PLAYER click SLOT |
 * PLAYER tp WORLD [x y z] | PLAYER kill VICTIM | PLAYER drop SLOT | PLAYER pickup MATERIAL |
 * PLAYER hunger | PLAYER show. A line that starts with # is a comment.
 */
public class StandInServer {
	/**
	 * Builds a server with the world "world", loads and enables the plug-in named in plugin.yml,
	 * then acts out each input line as what a real server would do. Commands reach the plug-in
	 * through its declared Command. All other actions reach it as events through the
	 * PluginManager. After the listeners have run, the code reads the event's cancel flag and
	 * fields, then changes the players, inventories or worlds. A player is looked up by name and
	 * must be online for every action except joining.
	 */
	public final Server server = new Server();
	public JavaPlugin plugin;
	/** Everyone who ever joined; a player who quit keeps world, items and levels for the next join. */
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console = message -> server.print("[to console] " + message);

	/** Starts with the world "world", and enables the plug-in. */
	public StandInServer() throws ReflectiveOperationException {
		server.createWorld("world");
		enable();
	}

	/** A new plug-in made from the class plugin.yml names, then enabled. */
	private void enable() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer standIn = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			standIn.run(line);
		}
		standIn.server.getPluginManager().disablePlugin(standIn.plugin);
	}

	public Player player(String name) {
		return players.get(name);
	}

	/** Acts one line out; a line it cannot act out is answered, and the server goes on. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#")) {
			return;
		}
		System.out.println("> " + line.trim());
		try {
			act(words);
		} catch (RuntimeException | ReflectiveOperationException e) {
			server.print("[server] cannot do \"" + line.trim() + "\": " + e);
		}
	}

	private void act(String[] words) throws ReflectiveOperationException {
		if (words[0].equals("reload")) {
			server.getPluginManager().disablePlugin(plugin);
			enable();
		} else if (words[0].equals("world")) {
			server.createWorld(words[1]);
		} else if (words[0].equals("join")) {
			join(words[1], words.length > 2 && words[2].equals("op"));
		} else if (words[0].equals("quit")) {
			Player player = online(words[1]);
			fire(new PlayerQuitEvent(player));
			server.getOnlinePlayers().remove(player);
		} else if (words[0].equals("console")) {
			command(console, words);
		} else if (words[0].equals("mob")) {
			EntityDeathEvent death = new EntityDeathEvent(new Entity(EntityType.ZOMBIE, server.getWorld(words[1]).getSpawnLocation()), 5);
			fire(death);
			server.print("[server] a zombie died in " + words[1] + " and dropped " + death.getDroppedExp() + " exp");
		} else {
			act(online(words[0]), words);
		}
	}

	private void act(Player player, String[] words) {
		String what = words[1];
		if (what.startsWith("/")) {
			command(player, words);
		} else if (what.equals("give")) {
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1, (short) 0));
		} else if (what.equals("use")) {
			fire(new PlayerInteractEvent(player));
		} else if (what.equals("click")) {
			Inventory open = player.getOpenInventory().getTopInventory();
			if (open == null) {
				server.print("[server] " + player.getName() + " has no inventory open");
			} else {
				fire(new InventoryClickEvent(player, open, Integer.parseInt(words[2])));
			}
		} else if (what.equals("tp")) {
			Location spawn = server.getWorld(words[2]).getSpawnLocation();
			player.teleport(words.length > 5 ? new Location(spawn.getWorld(), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])) : spawn);
		} else if (what.equals("kill")) {
			kill(player, online(words[2]));
		} else if (what.equals("drop")) {
			int slot = Integer.parseInt(words[2]);
			if (player.getInventory().getItem(slot) == null) {
				throw new IllegalArgumentException("slot " + slot + " is empty");
			}
			PlayerDropItemEvent drop = new PlayerDropItemEvent(player, new Item(player.getInventory().getItem(slot), player.getLocation()));
			fire(drop);
			if (!drop.isCancelled()) {
				player.getInventory().setItem(slot, null);
			}
			server.print("[server] " + player.getName() + (drop.isCancelled() ? " keeps " : " drops ") + drop.getItemDrop().getItemStack());
		} else if (what.equals("pickup")) {
			PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player, new Item(new ItemStack(Material.valueOf(words[2]), 1, (short) 0), player.getLocation()));
			fire(pickup);
			if (!pickup.isCancelled()) {
				player.getInventory().addItem(pickup.getItem().getItemStack());
			}
			server.print("[server] " + player.getName() + (pickup.isCancelled() ? " leaves " : " picks up ") + pickup.getItem().getItemStack());
		} else if (what.equals("hunger")) {
			FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, player.getFoodLevel() - 1);
			fire(hunger);
			if (!hunger.isCancelled()) {
				player.setFoodLevel(hunger.getFoodLevel());
			}
		} else if (what.equals("show")) {
			show(player);
		} else {
			throw new IllegalArgumentException("no such line");
		}
	}

	private void join(String name, boolean op) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(server, name, server.getWorld("world").getSpawnLocation()));
		}
		Player player = players.get(name);
		player.setOp(op);
		server.getOnlinePlayers().add(player);
		fire(new PlayerJoinEvent(player));
	}

	/** The death with its killer, the drops the listeners left, then the respawn. */
	private void kill(Player killer, Player victim) {
		victim.setKiller(killer);
		PlayerDeathEvent death = new PlayerDeathEvent(victim, Math.min(victim.getLevel() * 7, 100), victim.getName() + " was slain by " + killer.getName());
		fire(death);
		victim.setKiller(null);
		if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty()) {
			server.print("[server] " + death.getDeathMessage());
		}
		if (!death.getKeepInventory()) {
			// Items that are not kept are only deleted here, while a real server drops them into
			// the world where the victim died.
			victim.getInventory().clear();
		}
		if (!death.getKeepLevel()) {
			victim.setLevel(0);
			victim.setExp(0);
		}
		server.print("[server] " + victim.getName() + " dropped " + death.getDroppedExp() + " exp");
		// The suggested respawn point is the spawn of the world the victim died in, while a real
		// server may offer a bed spawn or the main world instead.
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(victim, victim.getWorld().getSpawnLocation());
		fire(respawn);
		victim.respawn(respawn.getRespawnLocation());
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[1].substring(1);
		Command command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private void show(Player player) {
		server.print("[show] " + player.getName() + " at " + player.getLocation() + ", level " + player.getLevel() + ", exp " + player.getExp() + ", health " + player.getHealth() + ", food " + player.getFoodLevel());
		server.print("[show] effects " + player.getActivePotionEffects());
		server.print("[show] inventory " + player.getInventory());
		Inventory open = player.getOpenInventory().getTopInventory();
		server.print("[show] open " + (open == null ? "nothing" : "\"" + open.getName() + "\" " + open));
	}

	private Player online(String name) {
		Player player = players.get(name);
		if (player == null || !server.getOnlinePlayers().contains(player)) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void fire(Event event) {
		server.getPluginManager().callEvent(event);
	}
}
