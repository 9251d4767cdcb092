// Stand-in of a Minecraft server: runs the plug-in on typed actions (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this class instead starts the single plug-in named in
 * plugin.yml and plays its own action lines.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Block> blocks = new HashMap<>();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void log(String line) {
		System.out.println(line);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		log(sender.getName() + " issued server command: /" + line);
		String[] words = line.split(" ");
		// Only the loaded plug-in's own commands are found here and any other gives false, unlike
		// Bukkit, which also runs built-in commands.
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private void act(String line) throws ReflectiveOperationException {
		String[] w = line.split(" ");
		String action = w.length > 1 ? w[1] : "";
		Player player = players.computeIfAbsent(w[0], Player::new);
		Block target = player.getTargetBlock(null, 0);
		if (action.startsWith("/")) {
			dispatchCommand(w[0].equals("CONSOLE") ? console : player, line.substring(w[0].length() + 2));
		} else if (action.equals("op")) {
			player.setOp(true);
		} else if (action.equals("sneak")) {
			player.setSneaking(!player.isSneaking());
		} else if (action.equals("look") && w.length > 4) {
			target = blocks.computeIfAbsent(w[2] + " " + w[3] + " " + w[4], k -> new Block(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
			if (w.length > 5) {
				target.setType(Material.valueOf(w[5]));
			}
			player.lookAt(target);
		} else if (action.equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, target));
		} else if (action.equals("break")) {
			BlockBreakEvent event = new BlockBreakEvent(target, player);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				target.setType(Material.AIR);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		String main = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).getMain();
		server.plugin = (JavaPlugin) Class.forName(main).newInstance();
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			server.act(line.trim());
		}
		server.plugin.onDisable();
	}
}
