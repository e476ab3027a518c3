/*
 * Runs the Gifts plug-in inside the stub server and checks what it prints. Each test first calls
 * start, which writes an optional config.yml into a fresh temporary plugins folder and builds a
 * Bukkit; that server reads plugin.yml, enables the plug-in and becomes the static server. run
 * then feeds it console-style lines and returns the joined log. The log is static and run clears
 * it first, so each assertion sees only that batch, while entity counts are read straight from the
 * server's world list.
 */
package me.magnus.brainsynder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GiftsTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder(new File("target"));

	private File file(String name) { return new File(plugins.getRoot(), "Gifts/" + name); }

	/**
	 * With null nothing is written. The Gifts folder must match the name in plugin.yml, because
	 * the stub builds the plug-in's data folder from that name.
	 */
	private Bukkit start(String config) throws Exception {
		if (config != null) {
			file("").mkdirs();
			Files.write(file("config.yml").toPath(), config.getBytes("UTF-8"));
		}
		return new Bukkit(plugins.getRoot(), getClass().getClassLoader());
	}

	private String run(Bukkit server, String... lines) throws Exception {
		Bukkit.log.clear();
		for (String line : lines) server.line(line);
		return String.join("\n", Bukkit.log);
	}

	@Test
	public void enableCopiesTheConfigOrFillsWhatIsMissing() throws Exception {
		start(null);
		// A missing config is copied byte for byte from the bundled resource.
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), Files.readAllBytes(file("config.yml").toPath()));

		// The same folder now holds a config with a single message. Every & becomes §, even the
		// lone one, and the missing keys come from the defaults.
		start("Messages:\n  Already-Opened: '&aOpened & gone'\n");
		assertEquals("§aOpened § gone", Main.instance.opened);
		assertEquals("§7You can not open this until the month of December.", Main.instance.wait);
		// Reading the file back shows that the defaults were saved and the given value kept its &
		// form.
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(file("config.yml"));
		assertEquals("&aOpened & gone", saved.getString("Messages.Already-Opened"));
		assertEquals("&cNot enough permissions.", saved.getString("Messages.No-Permission"));
		assertEquals("item= DIAMOND / name= &c100 Dollars / command= eco give %player% 100", saved.getStringList("Gift-Rewards").get(0));
	}

	@Test
	public void giftsDropsFiveHeadsForOpsOnly() throws Exception {
		Bukkit server = start(null);
		assertEquals("CONSOLE runs /gifts\n[CONSOLE] You must be a player", run(server, "/gifts"));
		assertEquals("[Alex] §cNot enough permissions.", run(server, "Alex /gifts"));
		assertTrue(server.world.entities.isEmpty());

		// Ops drop five owned skull items at the player's default spot, 0, 64, 0.
		String out = run(server, "op Alex", "Alex /gifts");
		for (String owner : new String[] { "PresentHeadA", "PresentHeadB", "MHF_Present1", "PresentHeadC", "MHF_Present2" })
			assertTrue(out, out.contains("spawned Item of SKULL_ITEM:3 owned by " + owner + " at 0.0, 64.0, 0.0"));
		assertEquals(5, server.world.entities.size());
		// The heads vanish exactly ten ticks after the command, so five remain after nine ticks.
		run(server, "tick 9");
		assertEquals(5, server.world.entities.size());
		run(server, "tick 1");
		assertTrue(server.world.entities.isEmpty());
	}

	@Test
	public void aPresentOpensOncePerPlayerInDecember() throws Exception {
		Bukkit server = start("Gift-Rewards:\n- item= EMERALD / name= &aGreen for %player% / command= give %player% emerald\n- item= GOLD_INGOT / name= &6Gold / command= give %player% gold\n");
		String out = run(server, "Steve click PresentHeadA");
		File data = file("PlayersData/" + server.player("Steve").getUniqueId() + ".data");
		// The result depends on the current month: outside December the test expects only the wait
		// message and no data file.
		if (!new SimpleDateFormat("MM").format(new Date()).equals("12")) {
			assertEquals("[Steve] §7You can not open this until the month of December.", out);
			assertFalse(data.exists());
			return;
		}
		// Either reward may be picked, so the later checks follow whichever command ran.
		boolean emerald = out.contains("CONSOLE runs /give Steve emerald");
		assertTrue(out, emerald || out.contains("CONSOLE runs /give Steve gold"));
		assertTrue(out, out.contains("spawned Item of " + (emerald ? "EMERALD" : "GOLD_INGOT") + " called "));
		out = run(server, "tick 11");
		// The label appears within 11 ticks at the clicked head, 5, 64, 5, shifted by 0.5, 0.3,
		// 0.5, and four ball fireworks burst in that same batch.
		assertTrue(out, out.contains("label shows on ArmorStand named " + (emerald ? "§aGreen for Steve" : "§6Gold") + " at 5.5, 64.3, 5.5"));
		assertEquals(4, Bukkit.log.stream().filter(line -> line.startsWith("firework bursts [BALL")).count());
		assertEquals(2, server.world.entities.size());
		// Everything is gone 80 ticks after the click, and the opened flag is stored under the
		// head owner's name.
		run(server, "tick 69");
		assertTrue(server.world.entities.isEmpty());
		assertTrue(YamlConfiguration.loadConfiguration(data).getBoolean("Christmas-Gifts.PresentHeadA"));

		// Opening is tracked per player: a repeat click is refused, while another player still
		// gets a reward.
		assertEquals("[Steve] §7You have already opened this gift.", run(server, "Steve click PresentHeadA"));
		assertTrue(run(server, "Alex click PresentHeadA").contains("CONSOLE runs /give Alex"));
		Bukkit.log.clear();
		// A left click on a head and a right click on a block that is not a skull both print
		// nothing.
		server.callEvent(new PlayerInteractEvent(server.player("Steve"), Action.LEFT_CLICK_BLOCK, new Skull(new Location(server.world, 5, 64, 5), "PresentHeadB")));
		server.callEvent(new PlayerInteractEvent(server.player("Steve"), Action.RIGHT_CLICK_BLOCK, new Block(Material.DIAMOND)));
		assertTrue(Bukkit.log.isEmpty());
		// A click with no owner, or on a head that is not one of the presents, is ignored
		// silently.
		assertEquals("", run(server, "Steve click", "Steve click Notch"));
	}
}
