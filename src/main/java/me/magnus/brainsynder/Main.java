/*
 * Plugin entry point. On enable it fills in missing config defaults, caches colour-coded messages,
 * and registers itself as a listener and the gifts command's executor. Right-clicking a skull
 * whose owner is one of five present names opens that gift once per player, and only when the
 * server's month is December. Opening a gift runs a random reward's console command and shows its
 * item floating above the head. Ten ticks later a firework burst and a name hologram appear. Both
 * entities go into a shared list that is emptied 80 ticks after opening.
 */
package me.magnus.brainsynder;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityItem;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Set first in onEnable. Gifts_Command, Randomizer and Configuration read plugin state through
	 * it, so none of them works before enable.
	 */
	public static Main instance;
	
	/**
	 * Message texts with every & turned into the § colour character, read once at enable, so
	 * config edits take effect only after a re-enable.
	 */
	public String opened;
	public String wait;
	public String noPerm;
	
	public void onEnable() {
		instance = this;
		
		// saveDefaultConfig copies the bundled config.yml only when none exists, so a server's own
		// edits are kept.
		File f = new File(instance.getDataFolder(), "config.yml");
		if (!f.exists()) {
			saveDefaultConfig();
		}
		
		if (getConfig().getStringList("Gift-Rewards").isEmpty()) {
			// The sample entry follows the "item= / name= / command=" format that Randomizer
			// splits on " / ".
			getConfig().set("Gift-Rewards", Arrays.asList("item= DIAMOND / name= &c100 Dollars / command= eco give %player% 100"));
			saveConfig();
		}
		
		if (getConfig().getStringList("Gift-Rewards").isEmpty()) {
			getConfig().set("Gift-Rewards", Arrays.asList("item= DIAMOND / name= &c100 Dollars / command= eco give %player% 100"));
			saveConfig();
		}
		
		// Each message key is written only when it is absent, so admin-edited texts survive
		// restarts.
		if (getConfig().getString("Messages.Already-Opened") == null) {
			getConfig().set("Messages.Already-Opened", "&7You have already opened this gift.");
			saveConfig();
		}
		
		if (getConfig().getString("Messages.Need-To-Wait") == null) {
			getConfig().set("Messages.Need-To-Wait", "&7You can not open this until the month of December.");
			saveConfig();
		}
		
		if (getConfig().getString("Messages.No-Permission") == null) {
			getConfig().set("Messages.No-Permission", "&cNot enough permissions.");
			saveConfig();
		}
		opened = getConfig().getString("Messages.Already-Opened").replace("&", "§");
		wait = getConfig().getString("Messages.Need-To-Wait").replace("&", "§");
		noPerm = getConfig().getString("Messages.No-Permission").replace("&", "§");
		
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("gifts").setExecutor(new Gifts_Command());
	}
	
	/**
	 * Reward items and holograms waiting for removal. The list is shared by every gift opened and
	 * emptied by each 80-tick cleanup.
	 */
	private List<Entity> items = new ArrayList<Entity>();
	
	/**
	 * Reacts to any right-click on a skull block, whatever the player is holding.
	 */
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getClickedBlock().getType() == Material.SKULL) {
				final Skull b = (Skull) e.getClickedBlock().getState();
				String s = b.getOwner();
				// A skull without an owner name is ignored.
				if (s == null) {
					return;
				}
				// "MM" gives the two-digit month in the server's default time zone, so a click on
				// 5 December formats as "12" and passes the check.
				DateFormat dateFormat = new SimpleDateFormat("MM");
				Date date = new Date();
				// Owner names not listed match no case and do nothing. Each listed case checks the
				// month, then the per-player record, then opens and records the gift.
				switch (s) {
					case "PresentHeadA":
						if (dateFormat.format(date).equals("12")) {
							if (!Configuration.hasGift(p, s)) {
								openGift(b, p);
								// The gift is recorded only after openGift returns, so it is
								// written after the reward command has been dispatched.
								Configuration.addGift(p, s);
							} else {
								p.sendMessage(opened);
							}
						} else {
							p.sendMessage(wait);
						}
						break;
					case "PresentHeadB":
						if (dateFormat.format(date).equals("12")) {
							if (!Configuration.hasGift(p, s)) {
								openGift(b, p);
								Configuration.addGift(p, s);
							} else {
								p.sendMessage(opened);
							}
						} else {
							p.sendMessage(wait);
						}
						break;
					case "MHF_Present1":
						if (dateFormat.format(date).equals("12")) {
							if (!Configuration.hasGift(p, s)) {
								openGift(b, p);
								Configuration.addGift(p, s);
							} else {
								p.sendMessage(opened);
							}
						} else {
							p.sendMessage(wait);
						}
						break;
					case "PresentHeadC":
						if (dateFormat.format(date).equals("12")) {
							if (!Configuration.hasGift(p, s)) {
								openGift(b, p);
								Configuration.addGift(p, s);
							} else {
								p.sendMessage(opened);
							}
						} else {
							p.sendMessage(wait);
						}
						break;
					case "MHF_Present2":
						if (dateFormat.format(date).equals("12")) {
							if (!Configuration.hasGift(p, s)) {
								openGift(b, p);
								Configuration.addGift(p, s);
							} else {
								p.sendMessage(opened);
							}
						} else {
							p.sendMessage(wait);
						}
						break;
				}
			}
		}
	}
	
	/**
	 * An invisible, small, gravity-free armor stand whose visible custom name acts as floating
	 * text. Adding it to items lets the 80-tick cleanup remove it.
	 */
	private void spawnHologram(Location location, String s) {
		ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
		armorStand.setSmall(true);
		armorStand.setVisible(false);
		armorStand.setGravity(false);
		armorStand.setBasePlate(false);
		armorStand.setCustomName(s);
		armorStand.setCustomNameVisible(true);
		armorStand.setMetadata("NoRightClick", new FixedMetadataValue(this, "NoRightClick"));
		items.add(armorStand);
	}
	
	/**
	 * Picks a reward and runs its command from the console. It then shows the reward item rising
	 * from a point centred 1.2 blocks above the skull's block corner.
	 */
	private void openGift(final Skull skull, Player player) {
		Randomizer randomGenerator = new Randomizer();
		// Randomizer plays its sound at loc, so loc must be set before giveRandomThing.
		randomGenerator.loc = skull.getLocation().clone().add(0, 1, 0);
		randomGenerator.giveRandomThing();
		
		// For a player named Steve, the default "eco give %player% 100" becomes "eco give Steve
		// 100".
		Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), randomGenerator.getCommand().replace("%player%", player.getName()));
		ItemStack is = randomGenerator.getItemStack();
		ItemMeta itemMeta = is.getItemMeta();
		// The shown item is named with a random UUID; the readable reward name appears on the
		// hologram instead.
		itemMeta.setDisplayName(UUID.randomUUID().toString());
		is.setItemMeta(itemMeta);
		
		final EntityItem ei = new EntityItem(((CraftWorld) skull.getLocation().add(0.5, 1.2, 0.5).getWorld()).getHandle(), skull.getLocation().add(0.5, 1.2, 0.5).getX(), skull.getLocation().add(0.5, 1.2, 0.5).getY(), skull.getLocation().add(0.5, 1.2, 0.5).getZ(), CraftItemStack.asNMSCopy(is)) {
			// never merge with nearby items
			public boolean a(EntityItem entityitem) {
				return false;
			}
		};
		// An upward push of 0.25 makes the item hop out of the head.
		ei.getBukkitEntity().setVelocity(new Vector(0, 0.25, 0));
		ei.getBukkitEntity().setCustomName(UUID.randomUUID().toString());
		ei.getBukkitEntity().setMetadata("takeable", new FixedMetadataValue(this, "takeable"));
		ei.getBukkitEntity().setMetadata("nodamage", new FixedMetadataValue(this, "nodamage"));
		// A pickup delay of Integer.MAX_VALUE keeps players from taking the item before the
		// cleanup removes it.
		ei.pickupDelay = Integer.MAX_VALUE;
		
		
		((CraftWorld) skull.getLocation().add(0.5, 1.2, 0.5).getWorld()).getHandle().addEntity(ei);
		items.add(ei.getBukkitEntity());
		
		
		// Resolved now for the delayed task; "&c100 Dollars" becomes "§c100 Dollars".
		final String rewardName = randomGenerator.getName().replace("&", "§").replace("%player%", player.getName());
		
		// After 10 ticks the fireworks burst wherever the item has risen to, and the hologram
		// appears centred 0.3 above the skull.
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			public void run() {
				spawnRandomFirework(ei.getBukkitEntity().getLocation(), FireworkEffect.Type.BALL);
				spawnHologram(skull.getLocation().add(.5, 0.3, .5), rewardName);
			}
		}, 10L);
		
		// Runs about four seconds after opening. Because the list is shared, it also removes
		// entities from any other gift opened since.
		new BukkitRunnable() {
			@Override
			public void run() {
				for (Entity e : items) e.remove();
				items.clear();
			}
		}.runTaskLater(this, 80L);
	}
	
	private Random r = new Random();
	
	private FireworkEffect getRandomFireworkEffect(FireworkEffect.Type type) {
		// nextInt(255) yields 0 to 254 per channel, which keeps each random colour within
		// fromRGB's range.
		return FireworkEffect.builder().flicker(false).trail(false).with(type).withColor(Color.fromRGB(r.nextInt(255), r.nextInt(255), r.nextInt(255))).withFade(Color.fromRGB(r.nextInt(255), r.nextInt(255), r.nextInt(255))).build();
	}
	
	/**
	 * Spawns four fireworks, each with one random-coloured effect, and detonates them together one
	 * tick later so they burst close to where they spawned.
	 */
	public void spawnRandomFirework(Location location, FireworkEffect.Type type) {
		final ArrayList<Firework> fireworks = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			Firework f = location.getWorld().spawn(location, Firework.class);
			FireworkMeta fm = f.getFireworkMeta();
			fm.addEffect(getRandomFireworkEffect(type));
			f.setFireworkMeta(fm);
			fireworks.add(f);
		}
		
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			public void run() {
				for (Firework f : fireworks) {
					f.detonate();
				}
			}
		}, 1L);
	}
}
