// Server stand-in.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	public boolean op;
	public Player(String name, Location at) { this.name = name; location = at; }
	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }
	public World getWorld() { return location.getWorld(); }
	/**
	 * Any permission is granted exactly when op is set.
	 */
	public boolean hasPermission(String permission) { return op; }
	public boolean isOp() { return op; }
	public void sendMessage(String text) { Bukkit.print("[" + name + "] " + text); }
	public void updateInventory() { }
}
