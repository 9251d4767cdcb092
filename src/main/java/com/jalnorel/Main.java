/*
 * Starts the plugin: it sets up the shared settings, then registers /cmdsign and the sign
 * listener, and logs enable and disable to the console.
 */
package com.jalnorel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Turns & color codes into Minecraft's section-sign codes, so "&cHi" shows as red text.
	 */
	public static String color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	static SettingsManager settings = SettingsManager.getInstance();

	public static String prefix = color("&d&lCmdSigns &8» &r");

	public void onEnable() {
		// setup runs first so the handlers registered below find the settings ready.
		settings.setup(this);
		
		getCommand("cmdsign").setExecutor(new Commands());

		Bukkit.getServer().getPluginManager().registerEvents(new ClickListener(), this);

		Bukkit.getServer().getConsoleSender().sendMessage(color("&d&lCmdSigns V " + this.getDescription().getVersion() + " &8» &a&lEnabled!"));
	}

	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage(color("&d&lCmdSigns V " + this.getDescription().getVersion() + " &8» &c&lDisabled!"));
	}
}
