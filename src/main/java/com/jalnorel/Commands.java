/*
 * Handles /cmdsign. With no arguments it shows help; otherwise it takes the block the player is
 * looking at and runs the info, create, edit or reload subcommand on that block's coordinates.
 * Storage goes through Utils, and each successful create or edit is followed by
 * Main.settings.reloadData(). Only players may use it, since a target block is needed.
 */
package com.jalnorel;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Every path ends at a return true, so Bukkit never prints the command's usage text.
		if (cmd.getName().equalsIgnoreCase("cmdsign")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ConfigUtil.prefix + Main.color("&cthis command can only be used by players."));
			} else {
				Player p = (Player) sender;
				if (args.length == 0) {
					help(p);
				} else {
					// The target block is looked up, with 20 passed as the range, before the
					// subcommand is read, so even reload goes through this step.
					Block bl = Utils.getTargetBlock(p, 20);
					// A block's location holds whole numbers, so the int casts drop nothing; these
					// three values are the key for every Utils call below.
					int x = (int) bl.getLocation().getX();
					int y = (int) bl.getLocation().getY();
					int z = (int) bl.getLocation().getZ();
					if (args[0].equals("info")) {
						if (p.hasPermission(ConfigUtil.info)) {
							if (Utils.checkForCommandSign(x, y, z)) {
								p.sendMessage(Main.color("&c--------- &bSign Commands&c--------"));
								p.sendMessage(Main.color("&bX: " + x + " Y:" + y + " Z: " + z));
								p.sendMessage(Main.color("&bUse Console: ") + Utils.useConsole(x, y, z));
								p.sendMessage(Main.color("&bCommands"));
								List<String> cmds = Utils.getCommandsFromSign(x, y, z);
								for(int i = 0; i < cmds.size(); ++i) {
									String command = cmds.get(i);
									// Wraps the placeholder in gray and reset codes so it stands
									// out: "give %player% 1" is shown as "give &8%player%&r 1"
									// before color() turns the codes into colors.
									command = command.replaceAll("%player%", "&8%player%&r");
									p.sendMessage(Main.color("&8- &r" + command));
								}
								// Returning here skips the "no cmd sign" message below.
								return true;
							}

							p.sendMessage(ConfigUtil.prefix + Main.color("&cThere is no cmd sign at this location."));
						} else {
							p.sendMessage(ConfigUtil.prefix + Main.color("&cYou do not have permission to use this command!"));
						}
					} else if (args[0].equals("create")) {
						if (p.hasPermission(ConfigUtil.createSign)) {
							if (args.length < 2) {
								help(p);
							} else if (args[1].equals("console") || args[1].equals("player")) {
								p.sendMessage(bl.getType() + "");
								if (bl.getType() == Material.WALL_SIGN | bl.getType() == Material.SIGN | bl.getType() == Material.SIGN_POST) {
									// Everything from args[2] on forms the command: "/cmdsign
									// create console say hi" gives args
									// ["create","console","say","hi"], read from "say".
									String command = Utils.compileArgsToCommand(args, 2, p);
									// A new sign starts with exactly one command.
									String[] commandList = { command };
									if (args[1].equals("console")) {
										// There is no cmdsign at this location.
										if (!Utils.checkForCommandSign(x, y, z)) {
											// The true here is the only difference from the player
											// branch below, which passes false.
											Utils.createSign(x, y, z, true, commandList);
											p.sendMessage(ConfigUtil.prefix + Main.color("&aCommand Sign Created at " + x + "," + y + "," + z + " with command, /" + command));
											Main.settings.reloadData();
										} else {
											p.sendMessage(ConfigUtil.prefix + Main.color("&cThere is already a command sign at this location!"));
										}
									} else if (args[1].equals("player")) {
										if (!Utils.checkForCommandSign(x, y, z)) {
											Utils.createSign(x, y, z, false, commandList);
											p.sendMessage(ConfigUtil.prefix + Main.color("&aCommand Sign Created at " + x + "," + y + "," + z + " with command, /" + command));
											Main.settings.reloadData();
										} else {
											p.sendMessage(ConfigUtil.prefix + Main.color("&cThere is already a command sign at this location!"));
										}
									} else {
										help(p);
									}
								} else {
									p.sendMessage(ConfigUtil.prefix + Main.color("&cYou must be looking at a sign to create a command sign."));
								}
							} else {
								help(p);
							}
						} else {
							p.sendMessage(ConfigUtil.prefix + Main.color("&cYou do not have permission to use this command!"));
						}
					} else if (args[0].equals("edit")) {
						if (p.hasPermission(ConfigUtil.editSign)) {
							if (!Utils.checkForCommandSign(x, y, z)) {
								p.sendMessage(ConfigUtil.prefix + Main.color("&cThere is no cmd sign at this location."));
							} else if (args.length >= 2) {
								// A second word other than console or player sends no reply.
								if (args[1].equals("console")) {
									String command = Utils.compileArgsToCommand(args, 2, p);
									String[] commandList = { command };
									Utils.editSign(x, y, z, true, commandList);
									p.sendMessage(ConfigUtil.prefix + Main.color("&aSign Successfully edited!"));
									Main.settings.reloadData();
								} else if (args[1].equals("player")) {
									String command = Utils.compileArgsToCommand(args, 2, p);
									String[] commandList = { command };
									Utils.editSign(x, y, z, false, commandList);
									p.sendMessage(ConfigUtil.prefix + Main.color("&aSign Successfully edited!"));
									Main.settings.reloadData();
								}
							} else {
								help(p);
							}
						} else {
							p.sendMessage(ConfigUtil.prefix + Main.color("&cYou do not have permission to use this command!"));
						}
					} else if (args[0].equals("reload")) {
						if (p.hasPermission(ConfigUtil.reload)) {
							// Reloads both files; ConfigUtil's static values keep what they read
							// when that class first loaded.
							Main.settings.reloadConfig();
							Main.settings.reloadData();
							p.sendMessage(ConfigUtil.prefix + Main.color("&aReloaded Data and Config files."));
						} else {
							p.sendMessage(ConfigUtil.prefix + Main.color("&cYou do not have permission to use this command!"));
						}
					} else {
						help(p);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Prints four usage lines and a blank line; used for empty or unknown arguments.
	 */
	public void help(Player p) {
		p.sendMessage(Main.color("&c------------ &bSign Commands&c-----------"));
		p.sendMessage(Main.color("&b/cmdsign create (console/player) (command)"));
		p.sendMessage(Main.color("&b/cmdsign edit (console/player) (command)"));
		p.sendMessage(Main.color("&b/cmdsign info"));
		p.sendMessage(Main.color("&b/cmdsign reload"));
		p.sendMessage("");
	}
}
