/*
 * Runs the stored commands of a sign when a player right-clicks it, and guards those signs against
 * being broken. Both handlers key everything on the block's x, y and z and pass those to Utils, so
 * a sign is matched by its position alone, not by its text.
 */
package com.jalnorel;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClickListener implements Listener {
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only right-clicks on a block count; left-clicks and clicks in the air do nothing here.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			Block b = e.getClickedBlock();
			int x = b.getX();
			int y = b.getY();
			int z = b.getZ();
			// Check if sign
			if (e.getClickedBlock().getType() == Material.SIGN || e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN) {
				// check if permission is required
				if (ConfigUtil.requirePermToUseSign) {
					if (!p.hasPermission(ConfigUtil.useSign)) {
						p.sendMessage(ConfigUtil.prefix + Main.color("&cYou do not have permission to use this command!"));
						return;
					}
				}
				// reloadData runs on every sign click, before any lookup below, even on signs that
				// hold no commands.
				Main.settings.reloadData();
				// Check if Command sign
				if (Utils.checkForCommandSign(x, y, z)) {
					List<String> cmds = Utils.getCommandsFromSign(x,y,z);
					// Check if Console or Player
					if (Utils.useConsole(x,y,z)) {
						for(int i = 0; i < cmds.size(); ++i) {
							// Each stored line has %player% swapped for the clicker's name, so
							// "give %player% diamond" clicked by Alex becomes "give Alex diamond",
							// which then runs as the console.
							String cmd = cmds.get(i).replaceAll("%player%", p.getName());
			                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
						}
					} else {
						for(int i = 0; i < cmds.size(); ++i) {
							p.sendMessage("4");
							String cmd = cmds.get(i).replaceAll("%player%", p.getName());
			                // performCommand runs the line as the clicker, so the clicker's own
			                // permissions decide whether it works.
			                p.performCommand(cmd);
						}
					}
				}
			}
		}
	}

	/**
	 * HIGH priority makes this run after LOW and NORMAL handlers of the same event.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onSignBreak(BlockBreakEvent e) {
		Block b = e.getBlock();
		Player p = e.getPlayer();
		int x = b.getX();
		int y = b.getY();
		int z = b.getZ();
		if (b.getType() == Material.SIGN | b.getType() == Material.SIGN_POST | b.getType() == Material.WALL_SIGN) {
			if (Utils.checkForCommandSign(x, y, z)) {
				// Only a sneaking break with the remove permission removes the stored sign; any
				// other break is cancelled so the block and its data stay in step.
				if (!p.hasPermission(ConfigUtil.removeSign)) {
					p.sendMessage(ConfigUtil.prefix + Main.color("&cYou do not have permission to use this command!"));
					e.setCancelled(true);
				} else if (p.isSneaking()) {
					Utils.removeSign(x, y, z);
					p.sendMessage(ConfigUtil.prefix + Main.color("&cCMDSign removed!"));
				} else {
					p.sendMessage(ConfigUtil.prefix + Main.color("&cTo remove a sign sneak and break it."));
					e.setCancelled(true);
				}
			}
		}
	}
}
