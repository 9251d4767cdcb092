/*
 * Holds the prefix, permission names and the use-sign option read from the config.
 */
package com.jalnorel;

/**
 * Every field is set once when the class first loads, so settings.setup must have run before any
 * handler touches them, and later reloads leave them unchanged.
 */
public class ConfigUtil {
	static SettingsManager settings = SettingsManager.getInstance();

	public static String prefix = Main.color(settings.getConfig().getString("prefix"));
	public static String createSign = settings.getConfig().getString("Permissions.Create-Sign");
	public static String removeSign = settings.getConfig().getString("Permissions.Remove-Sign");
	public static String editSign = settings.getConfig().getString("Permissions.Edit-Sign");
	public static String useSign = settings.getConfig().getString("Permissions.Use-Sign");
	public static String reload = settings.getConfig().getString("Permissions.Reload", "cmdsigns.reload");
	public static String info = settings.getConfig().getString("Permissions.Info");

	public static Boolean requirePermToUseSign = settings.getConfig().getBoolean("Options.Require-Perm-To-Use-Sign");
}
