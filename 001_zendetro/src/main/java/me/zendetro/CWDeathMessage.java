/*
 * Replaces Minecraft death messages with text from the plugin's config.yml, chosen by the dead
 * player's last damage cause. onEnable writes the bundled default config when none exists on disk
 * and registers the class as its own event listener, so Morte runs for player deaths. For each
 * cause, Morte reads two templates from the "Formatos" section: a public one keyed by the cause
 * name and a private one keyed with "Private" appended. It fills in the victim and killer names,
 * turns "&" into the section sign, then broadcasts the public text and sends the private text to
 * the victim.
 */
package me.zendetro;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CWDeathMessage extends JavaPlugin implements Listener{
	public File configFile;
	public FileConfiguration config;
	
	@Override
	public void onEnable(){
		// The check looks at the file in the plugin's data folder, not at the in-memory config, so
		// defaults are written only on a first start or after the file has been deleted.
		File f = new File(this.getDataFolder(), "config.yml");
		if(!f.exists()){
		 // copyDefaults lets the bundled values fill any keys missing from the loaded config, and
		 // saveDefaultConfig copies the config.yml packaged inside the plugin jar into the data
		 // folder.
		 this.getConfig().options().copyDefaults(true);
		 this.saveDefaultConfig();
		}
		// Runs on every start and writes the loaded configuration back to config.yml; on a first
		// start, with copyDefaults set, that save includes the default keys.
		saveConfig();
		// The class passes itself as both the listener and the owning plugin; without this
		// registration the @EventHandler method below is never called.
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getLogger().info("CWDeathMessage By Zorvex Ativado!");
	}
	
	@Override
	public void onDisable(){
		this.getLogger().info("CWDeathMessage By Zorvex Desativado!");
		// Writes the in-memory configuration back to config.yml at shutdown, so the file ends up
		// matching what getConfig() held while the server ran.
		this.saveConfig();
	}
	
	@EventHandler
	public void Morte(PlayerDeathEvent e){
		// The event's entity is the player who died, and that player's name fills {morreu} in both
		// texts.
		final Player p = e.getEntity();
		// getKiller() is null when no player is credited with the kill; in that case the {matou}
		// placeholder is left in the text exactly as the template wrote it.
		final Player k = p.getKiller();
		String msg;
		String pmsgf;
		// With no last damage cause, as after a kill command, the server's own message stays.
		if(p.getLastDamageCause() == null) return;
		// The cause is read again from getLastDamageCause() for each comparison. Only the first
		// matching branch runs, and the tests go in the order written.
		if(p.getLastDamageCause().getCause() == DamageCause.BLOCK_EXPLOSION){
				String premsg = this.getConfig().getString("Formatos.BLOCK_EXPLOSION");
				String pmsg = this.getConfig().getString("Formatos.BLOCK_EXPLOSIONPrivate");
				// The two placeholders differ, so the order of replacement does not change the
				// result. For the template "{morreu} blew up with {matou}", victim VictimName and
				// killer KillerName give "VictimName blew up with KillerName". With no killer, the
				// result is "VictimName blew up with {matou}".
				if(k != null){
				premsg = premsg.replace("{matou}", k.getName());
				pmsg = pmsg.replace("{matou}", k.getName());
				}
				// The victim always exists, so {morreu} is replaced outside the killer check, in
				// both the public and the private text.
				pmsg = pmsg.replace("{morreu}", p.getName());
				premsg = premsg.replace("{morreu}", p.getName());
				// Colour codes are converted last, after the names are inserted: "&" becomes "§",
				// the prefix that Minecraft clients read as a formatting code, so "&c{morreu}"
				// ends as "§cVictimName". Because this runs after substitution, any "&" that came
				// in through a name is converted as well.
				pmsg = pmsg.replace("&", "§");
				premsg = premsg.replace("&", "§");
				// msg and pmsgf are declared once at the top of the method and hold only the
				// finished texts of whichever branch ran.
				msg = premsg;
				pmsgf = pmsg;
				// The private text is sent as a chat message only to the player who died, at the
				// moment of death, before the public message is set.
				p.sendMessage(pmsgf);
				// setDeathMessage replaces the text the server broadcasts for this death, so the
				// public template is what players see instead of the default wording.
				e.setDeathMessage(msg);
			
		}else if(p.getLastDamageCause().getCause() == DamageCause.CONTACT){
			String premsg = this.getConfig().getString("Formatos.CONTACT");
			String pmsg = this.getConfig().getString("Formatos.CONTACTPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.CUSTOM){
			String premsg = this.getConfig().getString("Formatos.CUSTOM");
			String pmsg = this.getConfig().getString("Formatos.CUSTOMPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.DROWNING){
			String premsg = this.getConfig().getString("Formatos.DROWNING");
			String pmsg = this.getConfig().getString("Formatos.DROWNINGPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.ENTITY_ATTACK){
			String premsg = this.getConfig().getString("Formatos.ENTITY_ATTACK");
			String pmsg = this.getConfig().getString("Formatos.ENTITY_ATTACKPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.ENTITY_EXPLOSION){
			String premsg = this.getConfig().getString("Formatos.ENTITY_EXPLOSION");
			String pmsg = this.getConfig().getString("Formatos.ENTITY_EXPLOSIONPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.FALL){
			String premsg = this.getConfig().getString("Formatos.FALL");
			String pmsg = this.getConfig().getString("Formatos.FALLPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.FALLING_BLOCK){
			String premsg = this.getConfig().getString("Formatos.FALLING_BLOCK");
			String pmsg = this.getConfig().getString("Formatos.FALLING_BLOCKPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.FIRE){
			String premsg = this.getConfig().getString("Formatos.FIRE");
			String pmsg = this.getConfig().getString("Formatos.FIREPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.FIRE_TICK){
			String premsg = this.getConfig().getString("Formatos.FIRE_TICK");
			String pmsg = this.getConfig().getString("Formatos.FIRE_TICKPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.LAVA){
			String premsg = this.getConfig().getString("Formatos.LAVA");
			String pmsg = this.getConfig().getString("Formatos.LAVAPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.LIGHTNING){
			String premsg = this.getConfig().getString("Formatos.LIGHTNING");
			String pmsg = this.getConfig().getString("Formatos.LIGHTNINGPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.MAGIC){
			String premsg = this.getConfig().getString("Formatos.MAGIC");
			String pmsg = this.getConfig().getString("Formatos.MAGICPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.MELTING){
			String premsg = this.getConfig().getString("Formatos.MELTING");
			String pmsg = this.getConfig().getString("Formatos.MELTINGPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.POISON){
			String premsg = this.getConfig().getString("Formatos.POISON");
			String pmsg = this.getConfig().getString("Formatos.POISONPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.PROJECTILE){
			String premsg = this.getConfig().getString("Formatos.PROJECTILE");
			String pmsg = this.getConfig().getString("Formatos.PROJECTILEPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.STARVATION){
			String premsg = this.getConfig().getString("Formatos.STARVATION");
			String pmsg = this.getConfig().getString("Formatos.STARVATIONPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.SUFFOCATION){
			String premsg = this.getConfig().getString("Formatos.SUFFOCATION");
			String pmsg = this.getConfig().getString("Formatos.SUFFOCATIONPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.SUICIDE){
			String premsg = this.getConfig().getString("Formatos.SUICIDE");
			String pmsg = this.getConfig().getString("Formatos.SUICIDEPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.THORNS){
			String premsg = this.getConfig().getString("Formatos.THORNS");
			String pmsg = this.getConfig().getString("Formatos.THORNSPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.VOID){
			String premsg = this.getConfig().getString("Formatos.VOID");
			String pmsg = this.getConfig().getString("Formatos.VOIDPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}else if(p.getLastDamageCause().getCause() == DamageCause.WITHER){
			String premsg = this.getConfig().getString("Formatos.WITHER");
			String pmsg = this.getConfig().getString("Formatos.WHITERPrivate");
			if(k != null){
			premsg = premsg.replace("{matou}", k.getName());
			pmsg = pmsg.replace("{matou}", k.getName());
			}
			pmsg = pmsg.replace("{morreu}", p.getName());
			premsg = premsg.replace("{morreu}", p.getName());
			pmsg = pmsg.replace("&", "§");
			premsg = premsg.replace("&", "§");
			msg = premsg;
			pmsgf = pmsg;
			p.sendMessage(pmsgf);
			e.setDeathMessage(msg);
		}
		
		
		
	}
	

}
