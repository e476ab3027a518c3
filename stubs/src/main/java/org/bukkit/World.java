// Server stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A class here, unlike Bukkit's World interface; spawned entities sit in a public list.
 */
public class World {
	public final List<Entity> entities = new ArrayList<>();

	public <T extends Entity> T add(T entity, Location at) {
		entity.location = at.clone();
		entities.add(entity);
		Bukkit.print("spawned " + entity);
		return entity;
	}

	public void remove(Entity entity) { if (entities.remove(entity)) Bukkit.print("removed " + entity); }
	public Item dropItem(Location at, ItemStack stack) { return add(new Item(stack), at); }
	public Entity spawnEntity(Location at, EntityType type) { return spawn(at, type.type); }
	public void playSound(Location at, Sound sound, float volume, float pitch) { Bukkit.print("sound " + sound + " at " + at); }

	public <T extends Entity> T spawn(Location at, Class<T> type) {
		try {
			return add(type.getDeclaredConstructor().newInstance(), at);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
