/*
 * Runs one chat quiz at a time on a Bukkit server through three commands, all handled in
 * onCommand. /criarquiz stores the lowercased answer and a numeric prize in shared fields, marks
 * the quiz active and schedules a repeating broadcast of the question. /cancelarquiz and a correct
 * /quiz answer both stop that broadcast by cancelling all of this plugin's tasks, then clear the
 * active flag. A correct answer also deposits the prize through the Vault economy that
 * setupEconomy finds. Every reply text is read from config.yml, and its placeholders are filled in
 * before it is sent.
 */
package me.zendetro;

import java.io.File;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CWQuiz extends JavaPlugin implements CommandExecutor {

    /**
     * This is set when some plugin has registered an Economy service, looked up at enable time
     * and again at a payout while it is null. Otherwise it stays null.
     */
    public static Economy economy = null;

    /**
     * True from a successful /criarquiz until a cancel or a correct answer. While it is set, a new
     * quiz is refused and guesses are checked.
     */
    public static boolean quizativo = false;
    public static String palavra = "";

    public double premio = 0;

    public File msgfile;
    public FileConfiguration msg;


    @Override
    public void onEnable() {
        // The economy is looked up first, so a provider already registered at this point is found.
        // A provider registered later is picked up at payout.
        setupEconomy();

        getLogger().info("CWQuiz By QuizDev Ativado!");

        getDataFolder().mkdir();
        // config.yml is copied from the plugin jar only when it is absent, which leaves an edited
        // file untouched. getConfig() then supplies every message key used below.
        File f = new File(getDataFolder(), "config.yml");
        if (!f.exists())
            saveResource("config.yml", false);
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {

        getLogger().info("CWQuiz By QuizDev Desativado!");
    }

    private void setupEconomy() {
        // getRegistration gives null when no Economy service is registered, and economy then keeps
        // its current value.
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
    }


    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning true for the console and other non-players sends nothing and keeps Bukkit from
        // printing the command usage.
        if(!(sender instanceof Player)) return true;

        // The question is every argument from the third on, each followed by a space. For example,
        // /criarquiz paris 100 capital of France gives "capital of France " with a trailing space.
        // For /quiz and /cancelarquiz it is built from their own arguments, so @Question there is
        // usually empty.
        StringBuilder pergunta = new StringBuilder();
        for(int i = 2; i < args.length; i++) {
            pergunta.append(args[i]);
            pergunta.append(" ");
        }

        final Player p = (Player) sender;
        String comando = cmd.getName();
        if (comando.equalsIgnoreCase("criarquiz")) {
            if (p.hasPermission("cwquiz.criar")) {
                // Creation needs an answer, a prize and at least one question word. With fewer,
                // the usage lines are sent, and @Answer and @Prize in them show the previous
                // quiz's values, or "" and 0.0 before any quiz.
                if (args.length < 3) {
                    for (String a : getConfig().getStringList("CommandCreateQuizUse")) {
                        a = a.replace("@Answer", palavra)
                                .replace("@Player", p.getName())
                                .replace("&", "§")
                                .replace("@Prize", premio + "")
                                .replace("@Question", pergunta);
                        p.sendMessage(a);
                    }
                    return true;
                }
                if (quizativo) {
                    p.sendMessage(getConfig().getString("ErrorAlreadyHaveAnOpenQuiz")
                            .replace("@Answer", palavra)
                            .replace("@Player", p.getName())
                            .replace("&", "§")
                            .replace("@Prize", premio + "")
                            .replace("@Question", pergunta));
                    return true;
                }
                // The prize is parsed here only to validate it, so a non-number such as "abc"
                // rejects the command before any field changes.
                try {
                    Double.valueOf(args[1]);
                } catch (Exception e) {
                    p.sendMessage(getConfig().getString("ErrorThePrizeNeedToBeANumber")
                            .replace("@Answer", palavra)
                            .replace("@Player", p.getName())
                            .replace("&", "§")
                            .replace("@Prize", premio + "")
                            .replace("@Question", pergunta));
                    return true;
                }
                premio = Double.valueOf(args[1]);
                // The answer is stored lowercased so it can be compared against guesses in /quiz.
                palavra = args[0].toLowerCase();
                for (String s : getConfig().getStringList("QuizSuccessfulCreateforTheCreator")) {
                    s = s.replace("@Answer", palavra)
                            .replace("@Player", p.getName())
                            .replace("&", "§")
                            .replace("@Prize", premio + "")
                            .replace("@Question", pergunta);
                    p.sendMessage(s);
                }
                quizativo = true;
                // The broadcast lines are read from the config once, but the Runnable reads
                // palavra and premio on each run.
                final List<String> MensagemBC = getConfig().getStringList("QuizOpenBroadCastMessage");
                // The task id is not kept; the task is stopped later by cancelling all of this
                // plugin's tasks. It first runs after 20 ticks (one second) and then every
                // QuestionRepeatDelay seconds, so a value of 30 gives 600 ticks.
                Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                    @Override
                    public void run() {
                        for (String d : MensagemBC) {
                            d = d.replace("@Answer", palavra)
                                    .replace("@Player", p.getName())
                                    .replace("&", "§")
                                    .replace("@Prize", premio + "")
                                    .replace("@Question", pergunta);
                            Bukkit.broadcastMessage(d);
                        }
                    }
                    // esse número é o tempo entre as repetições em ticks, sendo 20 ticks a cada segundo.
                }, 20L, getConfig().getInt("QuestionRepeatDelay") * 20);
            } else {
                p.sendMessage(getConfig().getString("NoPermission")
                        .replace("@Answer", palavra)
                        .replace("@Player", p.getName())
                        .replace("&", "§")
                        .replace("@Prize", premio + "")
                        .replace("@Question", pergunta));
            }
        } else if (comando.equalsIgnoreCase("cancelarquiz")) {
            if (p.hasPermission("cwquiz.cancelar")) {
                if (args.length < 0) {
                    p.sendMessage(getConfig().getString("CommandCancelQuizUse").replace("@Answer", palavra)
                            .replace("@Player", p.getName())
                            .replace("&", "§")
                            .replace("@Prize", premio + "")
                            .replace("@Question", pergunta));
                } else {
                    if (quizativo) {
                        // Cancelling all of the plugin's tasks stops the question broadcast, which
                        // is the only task this class schedules.
                        Bukkit.getScheduler().cancelTasks(this);
                        quizativo = false;
                        p.sendMessage(getConfig().getString("QuizSuccessfulCanceledForTheCanceler")
                                .replace("@Answer", palavra)
                                .replace("@Player", p.getName())
                                .replace("&", "§")
                                .replace("@Prize", premio + "")
                                .replace("@Question", pergunta));
                    } else {
                        p.sendMessage(getConfig().getString("ErrorDontHaveAnyOpenQuiz")
                                .replace("@Answer", palavra)
                                .replace("@Player", p.getName())
                                .replace("&", "§")
                                .replace("@Prize", premio + "")
                                .replace("@Question", pergunta));
                    }
                }
            } else {
                p.sendMessage(getConfig().getString("NoPermission")
                        .replace("@Answer", palavra)
                        .replace("@Player", p.getName())
                        .replace("&", "§")
                        .replace("@Prize", premio + "")
                        .replace("@Question", pergunta));
            }
        } else if(comando.equalsIgnoreCase("quiz")) {
            // Exactly one argument is accepted, matching the single-word answer taken from args[0]
            // in /criarquiz.
            if(args.length != 1) {
                for(String b: getConfig().getStringList("CommandQuizUse")) {
                    b = b.replace("@Answer", palavra)
                            .replace("@Player", p.getName())
                            .replace("&", "§")
                            .replace("@Prize", premio + "")
                            .replace("@Question", pergunta);
                    p.sendMessage(b);
                }
                    return true;
            } if (!quizativo) {
                p.sendMessage(getConfig().getString("ErrorDontHaveAnyOpenQuiz")
                        .replace("@Answer", palavra)
                        .replace("@Player", p.getName())
                        .replace("&", "§")
                        .replace("@Prize", premio + "")
                        .replace("@Question", pergunta));
                return true;
            } else {
                // The comparison ignores case. With the answer "paris", the guesses "Paris" and
                // "PARIS" both win.
                if (args[0].toLowerCase().equalsIgnoreCase(palavra)) {
                    // The broadcast is stopped and the flag is cleared before the win messages, so
                    // any later guess reports that no quiz is open.
                    Bukkit.getScheduler().cancelTasks(this);
                    quizativo = false;
                    for(String c: getConfig().getStringList("QuizWinBroadCastMessage")) {
                        c = c.replace("@Answer", palavra)
                                .replace("@Player", p.getName())
                                .replace("&", "§")
                                .replace("@Prize", premio + "")
                                .replace("@Question", pergunta);
                        Bukkit.broadcastMessage(c);
                    }
                    // The prize is deposited by player name through the Vault economy, after the
                    // win broadcast. An economy registered after enable is looked up here; with
                    // none at all the prize is not paid and YouHaveBeenPaid is not sent.
                    if (economy == null) setupEconomy();
                    if (economy != null) {
                        // The prize is deposited by player name, in the amount parsed at creation.
                        economy.depositPlayer(p.getName(), premio);
                        p.sendMessage(getConfig().getString("YouHaveBeenPaid")
                                        .replace("@Answer", palavra)
                                        .replace("@Player", p.getName())
                                        .replace("&", "§")
                                        .replace("@Prize", premio + "")
                                        .replace("@Question", pergunta));
                    }
                } else {
                    // A wrong guess leaves the quiz open and the broadcast running.
                    p.sendMessage(getConfig().getString("TryAgainAnswerting")
                                    .replace("@Answer", palavra)
                                    .replace("@Player", p.getName())
                                    .replace("&", "§")
                                    .replace("@Prize", premio + "")
                                    .replace("@Question", pergunta));
                }
            }
        }
        // Every path returns true, so Bukkit never shows the command's usage text for these
        // commands.
        return true;
        }
    }
