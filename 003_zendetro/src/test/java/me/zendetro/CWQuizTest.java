/*
 * Checks criarquiz, quiz and cancelarquiz on the stub Server with a MemoryEconomy as Vault's
 * Economy, covering the timed broadcasts, answers, prize payment, cancelling and error replies.
 * The test reads and sets CWQuiz's statics directly, which reaches the plugin's state because
 * URLClassLoader asks its parent first and the parent already has CWQuiz. Those statics outlive
 * each Server, so start resets quizativo and palavra.
 */
package me.zendetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.MemoryEconomy;

class CWQuizTest {
    static final String OPEN = "§6[Quiz] §fqual é a estrela ";
    static final String NONE_OPEN = "§cNão existe nenhum quiz aberto!";

    @TempDir
    File plugins;
    Server server;
    MemoryEconomy economy = new MemoryEconomy();
    Player steve;
    Player alex;

    @BeforeEach
    void start() throws Exception {
        CWQuiz.quizativo = false;
        CWQuiz.palavra = "";
        server = new Server(plugins);
        server.getServicesManager().register(Economy.class, economy);
        server.loadPlugin(new File("target/classes"));
        steve = server.getPlayer("Steve");
        steve.setOp(true);
        alex = server.getPlayer("Alex");
    }

    @Test
    void quizIsBroadcastAndRightAnswerIsPaid() {
        server.dispatchCommand(steve, "criarquiz sol 100 qual é a estrela");
        assertEquals(List.of("§aQuiz criado! Pergunta: §fqual é a estrela ",
                "§aResposta: §fsol §a- Prêmio: §f100.0"), steve.received);
        // The question is due on tick 20 and not before; after 619 ticks in all there are two
        // broadcasts, and tick 620 brings the count to four.
        server.runTicks(19);
        assertEquals(List.of(), server.broadcasts);
        server.runTicks(1);
        assertEquals(OPEN, server.broadcasts.get(0));
        server.runTicks(599);
        assertEquals(2, server.broadcasts.size());
        server.runTicks(1);
        assertEquals(4, server.broadcasts.size());

        server.dispatchCommand(alex, "quiz lua");
        // The capitalised Sol counts as right, and the reveal shows the answer as it was created,
        // in lowercase.
        server.dispatchCommand(alex, "quiz Sol");
        assertEquals("§6[Quiz] §fAlex §eacertou! A resposta era §fsol§e.", server.broadcasts.get(4));
        assertEquals(100.0, economy.balances.get("Alex"));
        // Twelve hundred more ticks add no broadcast, so the timed messages are expected to stop
        // once the quiz is answered.
        server.runTicks(1200);
        assertEquals(5, server.broadcasts.size());
        server.dispatchCommand(alex, "quiz sol");
        // Alex's first four texts are the four broadcasts. After them come the wrong-answer reply,
        // the right-answer broadcast, the payment note, and the no-quiz reply to the late answer.
        assertEquals(List.of("§cResposta errada, tente novamente!", server.broadcasts.get(4),
                "§aVocê recebeu §f100.0 §apelo quiz!", NONE_OPEN), alex.received.subList(4, 8));
    }

    @Test
    void rightAnswerWithoutEconomyAtEnableIsNotPaidUntilOneIsRegistered() throws Exception {
        CWQuiz.economy = null;
        // steve is still the first Server's op player, so he can create the quiz here but is not
        // among this server's players and gets none of its broadcasts.
        server = new Server(plugins);
        server.loadPlugin(new File("target/classes"));
        alex = server.getPlayer("Alex");
        server.dispatchCommand(steve, "criarquiz sol 100 qual é a estrela");
        server.dispatchCommand(alex, "quiz sol");
        assertFalse(CWQuiz.quizativo);
        // Without an economy the answer still closes the quiz and is announced, but no payment
        // note follows.
        assertEquals(List.of("§6[Quiz] §fAlex §eacertou! A resposta era §fsol§e."), alex.received);

        server.getServicesManager().register(Economy.class, economy);
        server.dispatchCommand(steve, "criarquiz sol 5 qual é a estrela");
        server.dispatchCommand(alex, "quiz sol");
        // A provider registered after enable is used for the next prize, and Alex's index 2
        // follows the two right-answer broadcasts.
        assertEquals(5.0, economy.balances.get("Alex"));
        assertEquals("§aVocê recebeu §f5.0 §apelo quiz!", alex.received.get(2));
    }

    @Test
    void createAndAnswerErrors() {
        server.dispatchCommand(steve, "criarquiz sol 100");
        server.dispatchCommand(steve, "criarquiz sol cem qual é a estrela");
        server.dispatchCommand(alex, "quiz sol");
        server.dispatchCommand(steve, "criarquiz sol 100 qual é a estrela");
        server.dispatchCommand(steve, "criarquiz lua 5 qual é o satélite");
        server.dispatchCommand(alex, "quiz sol lua");
        assertEquals(List.of("§cUse: /criarquiz <resposta> <prêmio> <pergunta>", "§cO prêmio precisa ser um número!"),
                steve.received.subList(0, 2));
        // Indices 2 and 3 hold the first quiz's confirmation, so the refusal of the second quiz is
        // at index 4.
        assertEquals("§cJá existe um quiz aberto!", steve.received.get(4));
        assertEquals(List.of(NONE_OPEN, "§cUse: /quiz <resposta>"), alex.received);
    }

    @Test
    void cancelStopsBroadcastsAndNeedsPermission() {
        server.dispatchCommand(steve, "cancelarquiz");
        server.dispatchCommand(steve, "criarquiz sol 100 qual é a estrela");
        server.dispatchCommand(steve, "cancelarquiz");
        // Twenty ticks reach the first broadcast time, so the empty list shows that cancelling
        // stopped the timed broadcasts.
        server.runTicks(20);
        assertEquals(List.of(), server.broadcasts);
        assertFalse(CWQuiz.quizativo);
        assertEquals(NONE_OPEN, steve.received.get(0));
        assertEquals("§aQuiz cancelado!", steve.received.get(3));

        server.dispatchCommand(alex, "criarquiz sol 100 qual é a estrela");
        server.dispatchCommand(alex, "cancelarquiz");
        assertEquals(List.of("§cVocê não tem permissão para usar este comando!",
                "§cVocê não tem permissão para usar este comando!"), alex.received);
    }
}
