// Stand-in of the Bukkit API: a player; an operator has every permission.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private boolean op;
	private boolean sneaking;
	private Block target = new Block(0, 0, 0);

	public Player(String name) {
		super(name);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * The permission name is ignored here: only operators pass, unlike Bukkit's granted and
	 * default permissions.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void lookAt(Block block) {
		target = block;
	}

	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target;
	}
}
