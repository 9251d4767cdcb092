// Stand-in of the Bukkit API: lower runs first.
package org.bukkit.event;

/**
 * Bukkit has six levels, LOWEST to MONITOR.
 */
public enum EventPriority {
	NORMAL, HIGH
}
