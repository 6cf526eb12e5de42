// Stand-in for Vault with an economy plugin (not the real one): balances kept in memory by player name.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

public class MemoryEconomy implements Economy {
    public final Map<String, Double> balances = new HashMap<>();

    @Override
    public void depositPlayer(String playerName, double amount) {
        double balance = balances.merge(playerName, amount, Double::sum);
        System.out.println("[Economy] deposit " + amount + " to " + playerName + ", balance " + balance);
    }
}
