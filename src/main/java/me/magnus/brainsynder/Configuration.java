/*
 * Records, per player, which named gifts have been opened. The data lives in a YAML file named
 * after the player's UUID in the plugin data folder's PlayersData directory. Each call reloads
 * that file from disk, so a read sees the latest save.
 */
package me.magnus.brainsynder;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Configuration {
	
	public static boolean hasGift(Player p, String gift) {
		File f = new File(Main.instance.getDataFolder() + "/PlayersData", p.getUniqueId().toString() + ".data");
		FileConfiguration con = YamlConfiguration.loadConfiguration(f);
		// A missing key counts as not opened; otherwise the stored boolean is returned.
		return con.get("Christmas-Gifts." + gift) != null? con.getBoolean("Christmas-Gifts." + gift) : false;
	}
	
	public static void addGift(Player p, String gift) {
		File f = new File(Main.instance.getDataFolder() + "/PlayersData", p.getUniqueId().toString() + ".data");
		FileConfiguration con = YamlConfiguration.loadConfiguration(f);
		con.set("Christmas-Gifts." + gift, true);
		try {
			// A failed save is only printed, so the gift stays unrecorded on disk.
			con.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
