// Stand-in of the Bukkit API: block materials.
package org.bukkit;

public enum Material {
	AIR, STONE, SIGN, SIGN_POST, WALL_SIGN
}
