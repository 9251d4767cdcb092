/*
 * Keeps one shared instance holding config.yml and data.yml from the plug-in's data folder as YAML
 * in memory. setup must run first, because it writes a default config.yml if none exists and sets
 * the folder that every load and save path uses. Changes to data reach disk only through saveData,
 * which prints an IOException rather than throwing it.
 */
package com.jalnorel;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SettingsManager {
	private static SettingsManager instance = new SettingsManager();

	private File folder;
	private YamlConfiguration config;
	private YamlConfiguration data;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(JavaPlugin plugin) {
		plugin.saveDefaultConfig();
		folder = plugin.getDataFolder();
		reloadConfig();
		reloadData();
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(folder, "config.yml"));
	}

	public YamlConfiguration getData() {
		return data;
	}

	public void reloadData() {
		data = YamlConfiguration.loadConfiguration(new File(folder, "data.yml"));
	}

	public void saveData() {
		try {
			data.save(new File(folder, "data.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
