/*
 * Handles the gifts command. A player with the SimpleGifts.give permission, or an operator, gets
 * five present heads dropped at their feet. Each head can be picked up at once, and it vanishes
 * after 10 ticks if it is still lying there. Non-players get a plain refusal, and players without
 * permission get the configured text cached in Main.
 */
package me.magnus.brainsynder;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Gifts_Command implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("gifts")) {
			if (!(sender instanceof Player)){
				sender.sendMessage("You must be a player");
				return true;
			}
			
			Player p = (Player)sender;
			if (p.hasPermission("SimpleGifts.give") || p.isOp()) {
				giveGift(p, "PresentHeadA");
				giveGift(p, "PresentHeadB");
				giveGift(p, "MHF_Present1");
				giveGift(p, "PresentHeadC");
				giveGift(p, "MHF_Present2");
			} else {
				p.sendMessage(Main.instance.noPerm);
			}
		}
		
		// Returning true on every path tells Bukkit never to print the command's usage text.
		return true;
	}
	
	private void giveGift(Player p, String head) {
		// Damage value 3 selects the player-head variant of the skull item, which setOwner needs
		// in order to give it a named skin.
		ItemStack i = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta skull = (SkullMeta) i.getItemMeta();
		skull.setOwner(head);
		i.setItemMeta(skull);
		final Item item = p.getWorld().dropItem(p.getLocation(), i);
		item.setPickupDelay(0);
		p.updateInventory();
		// About half a second at 20 ticks per second.
		new BukkitRunnable() {
			@Override
			public void run() {
				item.remove();
			}
		}.runTaskLater(Main.instance, 10L);
	}
}
