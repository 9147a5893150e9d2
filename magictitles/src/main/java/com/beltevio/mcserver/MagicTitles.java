package com.beltevio.mcserver;

import java.util.ArrayList;
import java.util.HashMap;

import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.kyori.adventure.title.Title;
import net.kyori.adventure.title.TitlePart;
import net.kyori.adventure.util.Ticks;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class of the plug-in. Other plug-ins call its static methods to show a title, subtitle or
 * action-bar message that starts scrambled and is revealed one character at a time.
 */
public class MagicTitles extends JavaPlugin {
    /** Id of each player's running task, so one animation per player runs in each place. */
    static final HashMap<Player, Integer> idMagicTitleList = new HashMap<>();
    static final HashMap<Player, Integer> idMagicSubtitleList = new HashMap<>();
    static final HashMap<Player, Integer> idMagicHotbarList = new HashMap<>();
    static final HashMap<Player, Integer> idMagicHotbarStayList = new HashMap<>();

    /**
     * Reveals title and subtitle together over timeToComplete ticks; stay and fadeOut are the
     * title times in ticks.
     */
    public static void sendMagicTitles(Player player, String title, String subtitle, int timeToComplete, int stay, int fadeOut) {
        stopTitles(player);
        new MagicTitles$2(player, stay, fadeOut, codeIndexes(title), title, timeToComplete).run();
        new MagicTitles$3(player, stay, fadeOut, codeIndexes(subtitle), subtitle, timeToComplete).run();
    }

    /** Reveals a title under a blank subtitle. */
    public static void sendMagicTitle(Player player, String title, int timeToComplete, int stay, int fadeOut) {
        stopTitles(player);
        new MagicTitles$4(player, stay, fadeOut, codeIndexes(title), title, timeToComplete).run();
    }

    /** Reveals a subtitle under a blank title. */
    public static void sendMagicSubtitle(Player player, String subtitle, int timeToComplete, int stay, int fadeOut) {
        stopTitles(player);
        new MagicTitles$5(player, stay, fadeOut, codeIndexes(subtitle), subtitle, timeToComplete).run();
    }

    /**
     * Reveals an action-bar message over timeToComplete ticks, then resends it each tick until
     * stay - 40 sends are done.
     */
    public static void sendMagicHotbar(Player player, String message, int timeToComplete, int stay) {
        stop(idMagicHotbarList, player);
        stop(idMagicHotbarStayList, player);
        ArrayList<Integer> codeMessageIndexes = codeIndexes(message);
        // The same integer division as MagicTitles$2: a code is two characters that don't show.
        long timePerCharMessage = timeToComplete / (message.length() - 2 * codeMessageIndexes.size());
        int idMessage = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getServer().getPluginManager().getPlugin("MagicTitles"), new MagicHotbarTask(codeMessageIndexes, message, player, stay), 0L, timePerCharMessage);
        idMagicHotbarList.put(player, idMessage);
    }

    /** Start index of each two-character colour code in text, ascending: "§aHi §bthere" gives [0, 4]. */
    static ArrayList<Integer> codeIndexes(String text) {
        ArrayList<Integer> codeIndexes = new ArrayList<>();
        for (int i = 0; i < text.length() - 1; i++) {
            if (text.charAt(i) == ChatColor.COLOR_CHAR) {
                codeIndexes.add(i++);
            }
        }
        return codeIndexes;
    }

    private static void stopTitles(Player player) {
        stop(idMagicTitleList, player);
        stop(idMagicSubtitleList, player);
    }

    private static void stop(HashMap<Player, Integer> idList, Player player) {
        Integer id = idList.remove(player);
        if (id != null) {
            Bukkit.getServer().getScheduler().cancelTask(id);
        }
    }

    /** Text made safe to paste between the quotes of a JSON string: \ and " get a backslash before them. */
    static String escapeJson(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void sendTitlePacket(Player player, String json) {
        player.sendTitlePart(TitlePart.TITLE, GsonComponentSerializer.gson().deserialize(json));
    }

    static void sendSubtitlePacket(Player player, String json) {
        player.sendTitlePart(TitlePart.SUBTITLE, GsonComponentSerializer.gson().deserialize(json));
    }

    /** Times are in ticks. */
    static void sendTimesPacket(Player player, int fadeIn, int stay, int fadeOut) {
        player.sendTitlePart(TitlePart.TIMES, Title.Times.times(Ticks.duration(fadeIn), Ticks.duration(stay), Ticks.duration(fadeOut)));
    }

    static void sendHotbarPacket(Player player, String json) {
        player.sendActionBar(GsonComponentSerializer.gson().deserialize(json));
    }
}
