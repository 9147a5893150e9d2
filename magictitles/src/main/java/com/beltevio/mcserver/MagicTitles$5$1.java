/*
 * Reveals a subtitle one visible character per run, scrambling the unrevealed part with
 * ChatColor.MAGIC, and sends an empty title before each subtitle frame. MagicTitles$5 schedules it
 * and stores the task id in MagicTitles.idMagicSubtitleList under the player. Once the cursor
 * passes the end, the task cancels itself through that entry and removes it.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

//Cadena animada del subtitulo
class MagicTitles$5$1 implements Runnable {
    /**
     * Ascending start indexes of the two-character colour codes in subtitle.
     */
    private final ArrayList codeSubtitleIndexes;
    private final String subtitle;
    private final Player player;
    int charCountSubtitle;
    
    MagicTitles$5$1(final ArrayList codeSubtitleIndexes, final String subtitle, final Player player) {
        this.codeSubtitleIndexes = codeSubtitleIndexes;
        this.subtitle = subtitle;
        this.player = player;
        this.charCountSubtitle = 0;
    }
    
    @Override
    public void run() {
        // Skips codes that start at the cursor, two characters at a time, so each run uncovers one
        // visible character.
        while (codeSubtitleIndexes.contains(this.charCountSubtitle)) {
            this.charCountSubtitle += 2;
        }
        String magicSubtitle = this.subtitle.substring(0, this.charCountSubtitle) + ChatColor.MAGIC;
        int lastCodeSubtitleIndex = this.charCountSubtitle;
        // Each code past the cursor is copied with MAGIC right after it, since the code would
        // otherwise clear the scrambling. With "§aHi§bYo", codes [0, 4] and cursor 3, the result
        // is "§aH", MAGIC, "i§b", MAGIC, "Yo".
        for (final int codeSubtitleIndex : (ArrayList<Integer>) codeSubtitleIndexes) {
            if (codeSubtitleIndex > this.charCountSubtitle) {
                if (lastCodeSubtitleIndex == this.charCountSubtitle) {
                    magicSubtitle += this.subtitle.substring(lastCodeSubtitleIndex, codeSubtitleIndex + 2) + ChatColor.MAGIC;
                    lastCodeSubtitleIndex = codeSubtitleIndex;
                }
                else {
                    magicSubtitle += this.subtitle.substring(lastCodeSubtitleIndex + 2, codeSubtitleIndex + 2) + ChatColor.MAGIC;
                    lastCodeSubtitleIndex = codeSubtitleIndex;
                }
            }
        }
        // The tail begins at the cursor if no code was copied, otherwise two characters past the
        // last code.
        if (lastCodeSubtitleIndex == this.charCountSubtitle) {
            magicSubtitle += this.subtitle.substring(lastCodeSubtitleIndex);
        }
        else {
            magicSubtitle += this.subtitle.substring(lastCodeSubtitleIndex + 2);
        }
        // The empty title goes out first each frame, so only the subtitle shows during this
        // reveal.
        MagicTitles.sendTitlePacket(this.player, "{\"text\": \"\"}");
        MagicTitles.sendSubtitlePacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(magicSubtitle) + "\"}");
        // The run with the cursor at subtitle.length() shows everything, and the next increment
        // stops the task.
        ++this.charCountSubtitle;
        if (this.charCountSubtitle > this.subtitle.length()) {
            cancel();
        }
    }
    
    private void cancel() {
        Bukkit.getServer().getScheduler().cancelTask(MagicTitles.idMagicSubtitleList.get(this.player));
        MagicTitles.idMagicSubtitleList.remove(this.player);
    }
}
