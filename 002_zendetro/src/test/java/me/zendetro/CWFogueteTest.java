/*
 * Drives the firework command on the stub Server. An op's command spawns one firework at the op's
 * own location with one effect and power 1, and a repeat inside the cooldown is refused and spawns
 * nothing. A player without permission or a console sender gets no firework. CWFoguete.delayfogos
 * is static and outlives each Server, so start clears it before every test.
 */
package me.zendetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CWFogueteTest {
	@TempDir
	File plugins;
	Server server;

	@BeforeEach
	void start() throws Exception {
		CWFoguete.delayfogos.clear();
		server = new Server(plugins);
		server.loadPlugin(new File("target/classes"));
	}

	@Test
	void fogueteLaunchesFireworkWithCooldown() {
		Player steve = server.getPlayer("Steve");
		steve.setOp(true);
		server.dispatchCommand(steve, "foguete");
		assertEquals("§eKabuum, você souto um rojão!", steve.received.get(0));
		List<Object> spawned = steve.getWorld().entities;
		assertEquals(1, spawned.size());
		Firework fw = (Firework) spawned.get(0);
		// assertSame holds because the stub Player hands out one Location object and World.spawn
		// keeps the one it is given.
		assertSame(steve.getLocation(), fw.getLocation());
		FireworkMeta meta = fw.getFireworkMeta();
		assertEquals(1, meta.getEffects().size());
		assertEquals(1, meta.getPower());

		server.dispatchCommand(steve, "foguete");
		assertEquals("§cAguarde para usar este comando!", steve.received.get(1));
		assertEquals(1, spawned.size());

		// Backdating Steve's entry by 15 seconds, in currentTimeMillis / 1000 units, ends the
		// cooldown at once, so the test expects the map to be keyed by player name and the
		// cooldown to last no more than 15 seconds.
		CWFoguete.delayfogos.put("Steve", System.currentTimeMillis() / 1000 - 15);
		server.dispatchCommand(steve, "foguete");
		assertEquals("§eKabuum, você souto um rojão!", steve.received.get(2));
		assertEquals(2, spawned.size());
	}

	@Test
	void noPermissionAndConsoleGetNoFirework() {
		Player alex = server.getPlayer("Alex");
		server.dispatchCommand(alex, "foguete");
		assertEquals("[§4Você não tem permissão para usar este comando]", alex.received.toString());

		List<String> console = new ArrayList<>();
		server.dispatchCommand(new CommandSender() {
			public void sendMessage(String message) {
				console.add(message);
			}

			public String getName() {
				return "CONSOLE";
			}
		}, "foguete");
		assertTrue(console.isEmpty());
		assertTrue(alex.getWorld().entities.isEmpty());
	}
}
