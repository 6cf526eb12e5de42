// Stand-in for a Bukkit server (not the real one): loads the plugin jars named as arguments, with
// their data folders under plugins/, then takes console lines from standard input until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

/**
 * Registers an in-memory economy, then handles each trimmed console line as a console slash
 * command, an op or die on a named player, a wait turned into ticks at 20 a second (wait 1.5 runs
 * 30), or a named player's slash command, printing exceptions without stopping.
 */
public class StandInServer {
    private static final CommandSender CONSOLE = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[Console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server(new File("plugins"));
        server.getServicesManager().register(Economy.class, new MemoryEconomy());
        for (String jar : args) server.loadPlugin(new File(jar));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                console(server, line.trim());
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.shutdown();
    }

    /** One console line, as the README lists them. */
    static void console(Server server, String line) throws Exception {
        String[] w = line.split(" +");
        if (line.startsWith("/")) {
            server.dispatchCommand(CONSOLE, line.substring(1));
        } else if (w[0].equals("op") && w.length == 2) {
            server.getPlayer(w[1]).setOp(true);
        } else if (w[0].equals("die") && (w.length == 3 || w.length == 4)) {
            server.killPlayer(server.getPlayer(w[1]), DamageCause.valueOf(w[2]), w.length == 4 ? server.getPlayer(w[3]) : null);
        } else if (w[0].equals("wait") && w.length == 2) {
            server.runTicks(Math.round(Double.parseDouble(w[1]) * 20));
        } else if (w.length >= 2 && w[1].startsWith("/")) {
            server.dispatchCommand(server.getPlayer(w[0]), line.substring(line.indexOf('/') + 1));
        } else if (!line.isEmpty()) {
            System.out.println("Unknown console line: " + line);
        }
    }
}
