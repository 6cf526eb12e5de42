package me.zendetro;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

public class FogueteUtil {

	// Lança um foguete na posição do jogador: uma explosão vermelha, força 1, então ele sobe e explode.
	public static void spawnFogos(Player p) {
		Firework fw = p.getWorld().spawn(p.getLocation(), Firework.class);
		FireworkMeta fm = fw.getFireworkMeta();
		fm.addEffect(FireworkEffect.builder().with(Type.BALL_LARGE).withColor(Color.RED).build());
		fm.setPower(1);
		fw.setFireworkMeta(fm);
	}
}
