// Stand-in for the Bukkit server API (not the real one): only the members the plugins call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();
}
