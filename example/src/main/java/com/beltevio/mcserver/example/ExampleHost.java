package com.beltevio.mcserver.example;

import com.beltevio.mcserver.MagicTitles;
import org.bukkit.ChatColor;
import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Does the host's part: starts the stand-in server, loads the plug-in from its plugin.yml, makes
 * one call for a stand-in player and runs ticks until no task is left. Colour codes are written
 * with '&'.
 */
public final class ExampleHost {
    private static final String USAGE = "usage: titles <timeToComplete> <stay> <fadeOut> <title> <subtitle>\n"
            + "       title <timeToComplete> <stay> <fadeOut> <title>\n"
            + "       subtitle <timeToComplete> <stay> <fadeOut> <subtitle>\n"
            + "       hotbar <timeToComplete> <stay> <message>";

    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        // The count includes the command word, so "hotbar 20 60 &aHi" is 4. A missing or unknown
        // command gives -1, which no length equals, so it ends at the usage text.
        int argCount = switch (args.length == 0 ? "" : args[0]) {
            case "titles" -> 6;
            case "title", "subtitle" -> 5;
            case "hotbar" -> 4;
            default -> -1;
        };
        if (args.length != argCount) {
            System.err.println(USAGE);
            // Exiting here keeps args[1] from being parsed when it may not exist.
            System.exit(2);
        }
        StandInServer server = new StandInServer();
        // The plug-in must be registered before the call below, since sendMagicHotbar looks it up
        // by the name "MagicTitles" to schedule its task.
        server.getPluginManager().loadPlugins();
        StandInPlayer player = new StandInPlayer("player", server.getScheduler());
        // A non-numeric argument throws NumberFormatException out of main, since nothing catches
        // it.
        int timeToComplete = Integer.parseInt(args[1]);
        int stay = Integer.parseInt(args[2]);
        switch (args[0]) {
            // For the three title calls args[3] is fadeOut. The hotbar call has no fadeOut, so its
            // message sits at args[3].
            case "titles" -> MagicTitles.sendMagicTitles(player, text(args[4]), text(args[5]), timeToComplete, stay, Integer.parseInt(args[3]));
            case "title" -> MagicTitles.sendMagicTitle(player, text(args[4]), timeToComplete, stay, Integer.parseInt(args[3]));
            case "subtitle" -> MagicTitles.sendMagicSubtitle(player, text(args[4]), timeToComplete, stay, Integer.parseInt(args[3]));
            default -> MagicTitles.sendMagicHotbar(player, text(args[3]), timeToComplete, stay);
        }
        // The call above only schedules work, so nothing past the first times send is shown until
        // ticks run here.
        while (!server.getScheduler().isIdle()) {
            server.getScheduler().tick();
        }
    }

    private static String text(String withAmpersands) {
        return ChatColor.translateAlternateColorCodes('&', withAmpersands);
    }
}
