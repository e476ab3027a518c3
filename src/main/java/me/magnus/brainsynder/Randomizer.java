/*
 * Draws a reward from the config's Gift-Rewards list and exposes its item, display name and
 * command through getters once giveRandomThing has run. loc must be set first, because a sound
 * plays there.
 */
package me.magnus.brainsynder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Randomizer {
	List types = new ArrayList();
	Player player;
	public Location loc;
	
	private ItemStack itemStack;
	private String name;
	private String command;
	
	public void giveRandomThing() {
		// Each pass overwrites the previous draw, so the last of N uniform picks wins. With an
		// empty list the loop never runs and the getters return null.
		for (int i = 0; i < Main.instance.getConfig().getStringList("Gift-Rewards").size(); i++) {
			Random r = new Random();
			int a = r.nextInt(Main.instance.getConfig().getStringList("Gift-Rewards").size());
			String[] args = Main.instance.getConfig().getStringList("Gift-Rewards").get(a).split(" / ");
			types = new ArrayList();
			// "item= DIAMOND / name= &c100 Dollars / command= eco give %player% 100" yields
			// DIAMOND, "&c100 Dollars" and "eco give %player% 100".
			name = args[1].replaceFirst("name= ", "");
			Material mat = Material.getMaterial(args[0].replaceFirst("item= ", ""));
			itemStack = new ItemStack(mat, 1);
			loc.getWorld().playSound(loc, Sound.ORB_PICKUP, 3.0f, 1.0f);
			command = args[2].replaceFirst("command= ", "");
		}
	}
	
	public String getCommand() {
		return command;
	}
	
	public ItemStack getItemStack() {
		return itemStack;
	}
	
	public String getName() {
		return name;
	}
	
}
