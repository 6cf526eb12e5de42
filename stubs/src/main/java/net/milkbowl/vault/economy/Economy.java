// Stand-in for Vault's Economy (not the real one): only the member the plugins call.
package net.milkbowl.vault.economy;

public interface Economy {
    void depositPlayer(String playerName, double amount);
}
