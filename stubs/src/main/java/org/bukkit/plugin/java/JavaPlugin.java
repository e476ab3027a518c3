// Server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	public File dataFolder;
	private FileConfiguration config;
	public File getDataFolder() { return dataFolder; }
	public Bukkit getServer() { return Bukkit.getServer(); }
	public Command getCommand(String name) { return getServer().commands.get(name); }
	public void onEnable() { }
	private File configFile() { return new File(dataFolder, "config.yml"); }

	/**
	 * Loads only the file, with no defaults from the jar's config.yml, unlike Bukkit.
	 */
	public FileConfiguration getConfig() {
		if (config == null) config = YamlConfiguration.loadConfiguration(configFile());
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		if (configFile().exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile().toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
