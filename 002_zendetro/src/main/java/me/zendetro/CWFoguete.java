/*
 * Handles the "foguete" command for players. It checks a permission, enforces a 15-second
 * per-player cooldown held in a static map, then passes the player to FogueteUtil.spawnFogos.
 */
package me.zendetro;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CWFoguete extends JavaPlugin implements CommandExecutor {

	@Override
	public void onEnable() {
		getLogger().info("CWFoguete By ExampleDev Ativado!");
	}

	@Override
	public void onDisable() {
		getLogger().info("CWFoguete By ExampleDev Desativado!");
	}

	/**
	 * Player name maps to the last accepted use in whole epoch seconds; an entry is only replaced
	 * when that player is next accepted.
	 */
	public static Map<String, Long> delayfogos = new HashMap<String, Long>();

	@Override
	public boolean onCommand(CommandSender s, Command c, String Label, String[] args) {
		if (s instanceof Player) {
			Player p = (Player) s;
			String comando = c.getName();

			if (comando.equalsIgnoreCase("foguete")) {
				if (!p.hasPermission("cwfoguete.use")) {
					p.sendMessage("§4Você não tem permissão para usar este comando");
					return true;
				}
				Long agora = System.currentTimeMillis() / 1000;
				if (delayfogos.containsKey(p.getName())) {
					Long delay = delayfogos.get(p.getName());
					// Last use at 100 and now 114 gives 14, which is refused; at 115 the call goes
					// through.
					if (agora - delay < 15) {
						p.sendMessage("§cAguarde para usar este comando!");
						return true;
					} else {
						delayfogos.remove(p.getName());
					}
				}
				delayfogos.put(p.getName(), agora);
				p.sendMessage("§eKabuum, você souto um rojão!");
				FogueteUtil.spawnFogos(p);
			}
		}
		// Returns true even for non-players and other commands, so Bukkit never shows a usage
		// message.
		return true;
	}
}
