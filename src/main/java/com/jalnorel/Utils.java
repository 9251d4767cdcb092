/*
 * Reads and writes command signs in the shared data configuration. Each sign is a section keyed by
 * its block's coordinates, holding a console flag and a command list, and every change is saved to
 * disk at once.
 */
package com.jalnorel;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Utils {
	/**
	 * For example, (1, 64, -5) gives "1,64,-5", which has no dot, so it stays a single top-level
	 * key.
	 */
	private static String path(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public static boolean checkForCommandSign(int x, int y, int z) {
		return Main.settings.getData().contains(path(x, y, z));
	}

	public static List<String> getCommandsFromSign(int x, int y, int z) {
		return Main.settings.getData().getStringList(path(x, y, z) + ".commands");
	}

	public static boolean useConsole(int x, int y, int z) {
		return Main.settings.getData().getBoolean(path(x, y, z) + ".console");
	}

	/**
	 * Overwrites both values, so on an existing sign it replaces the flag and the commands.
	 */
	public static void createSign(int x, int y, int z, boolean console, String[] commands) {
		Main.settings.getData().set(path(x, y, z) + ".console", console);
		Main.settings.getData().set(path(x, y, z) + ".commands", Arrays.asList(commands));
		Main.settings.saveData();
	}

	public static void editSign(int x, int y, int z, boolean console, String[] commands) {
		createSign(x, y, z, console, commands);
	}

	public static void removeSign(int x, int y, int z) {
		Main.settings.getData().set(path(x, y, z), null);
		Main.settings.saveData();
	}

	public static Block getTargetBlock(Player player, int range) {
		return player.getTargetBlock((Set<Material>) null, range);
	}

	/**
	 * For example, {"create","console","say","hi"} from 2 gives "say hi".
	 */
	public static String compileArgsToCommand(String[] args, int start, Player player) {
		return String.join(" ", Arrays.copyOfRange(args, start, args.length));
	}
}
