/*
 * Loads the death-message plugin from target/classes into the stub Server, kills players with
 * chosen damage causes and killers, and checks each victim's private text, the broadcast that
 * replaces the default death message, and config.yml on disk. Each test gets a fresh temporary
 * plugins folder, and the first test also restarts within it to show that hand-edited text is
 * kept.
 */
package me.zendetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CWDeathMessageTest {
	@TempDir
	File plugins;

	/**
	 * Constructing a Server points Bukkit.server at it, so static Bukkit calls reach the newest
	 * server.
	 */
	Server start() throws Exception {
		Server server = new Server(plugins);
		server.loadPlugin(new File("target/classes"));
		return server;
	}

	@Test
	void firstEnableWritesConfigAndEditsSurviveRestart() throws Exception {
		Path config = plugins.toPath().resolve("CWDeathMessage/config.yml");
		Server server = start();
		assertTrue(Files.readString(config).contains("WHITERPrivate"));
		server.shutdown();
		Files.writeString(config, Files.readString(config).replace("caiu de um lugar alto", "despencou"));

		server = start();
		Player alex = server.getPlayer("Alex");
		server.killPlayer(alex, DamageCause.FALL, null);
		server.shutdown();
		// received holds broadcasts too, so index 0 is the private text only because killPlayer
		// broadcasts after the death handlers return.
		assertEquals("§cVocê despencou.", alex.received.get(0));
		assertEquals("§cAlex §7despencou.", server.broadcasts.get(0));
		assertTrue(Files.readString(config).contains("despencou"));
	}

	@Test
	void deathByKillerSendsPrivateTextAndReplacesDeathMessage() throws Exception {
		Server server = start();
		Player steve = server.getPlayer("Steve");
		server.killPlayer(steve, DamageCause.PROJECTILE, server.getPlayer("Alex"));
		assertEquals("§cVocê foi alvejado por Alex.", steve.received.get(0));
		assertEquals("[§cSteve §7foi alvejado por §cAlex§7.]", server.broadcasts.toString());

		Player alex = server.getPlayer("Alex");
		server.killPlayer(alex, null, null);
		assertEquals("Alex died", server.broadcasts.get(1));
		// Alex was already known to this server, so he got both broadcasts and no private text,
		// and his list equals the broadcast list.
		assertEquals(server.broadcasts, alex.received);
	}

	@Test
	void deathWithoutKillerKeepsMatouAndWitherReadsWhiterPrivate() throws Exception {
		Server server = start();
		Player steve = server.getPlayer("Steve");
		server.killPlayer(steve, DamageCause.ENTITY_ATTACK, null);
		server.killPlayer(steve, DamageCause.WITHER, null);
		assertEquals("§cVocê foi morto por {matou}.", steve.received.get(0));
		// Steve also receives the first death's broadcast at index 1, so the second private text
		// sits at index 2.
		assertEquals("§cVocê definhou até a morte.", steve.received.get(2));
		assertEquals("§cSteve §7definhou até a morte.", server.broadcasts.get(1));
	}
}
