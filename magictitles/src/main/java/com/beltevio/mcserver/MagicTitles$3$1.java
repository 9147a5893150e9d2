/*
 * Reveals a subtitle one visible character per run, sending the revealed part plainly and the rest
 * scrambled with ChatColor.MAGIC through sendSubtitlePacket. MagicTitles$3 schedules it and stores
 * its id in MagicTitles.idMagicSubtitleList under the player. Once every character is shown, the
 * task cancels itself through that map and removes the entry.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

//Cadena animada del subtitulo
class MagicTitles$3$1 implements Runnable {
	/**
	 * Ascending start indexes of the two-character colour codes in subtitle.
	 */
	private final ArrayList codeSubtitleIndexes;
    private final String subtitle;
    private final Player player;
    int charCountSubtitle;
    
    MagicTitles$3$1(final ArrayList codeSubtitleIndexes, final String subtitle, final Player player) {
        this.codeSubtitleIndexes = codeSubtitleIndexes;
        this.subtitle = subtitle;
        this.player = player;
        this.charCountSubtitle = 0;
    }
    
    @Override
    public void run() {
        // Skips codes that start at the cursor, two characters each, so the cursor stops only on
        // visible text.
        while (codeSubtitleIndexes.contains(this.charCountSubtitle)) {
            this.charCountSubtitle += 2;
        }
        String magicSubtitle = this.subtitle.substring(0, this.charCountSubtitle) + ChatColor.MAGIC;
        int lastCodeSubtitleIndex = this.charCountSubtitle;
        // Copies each code that lies past the cursor and puts MAGIC back after it, because a
        // colour code resets formatting. With "§aHi§bYo", codes [0, 4] and cursor 2, the whole
        // visible text "HiYo" stays scrambled.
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
        // If no code lay past the cursor, the tail runs from the cursor itself; otherwise it
        // starts just after the last code's two characters.
        if (lastCodeSubtitleIndex == this.charCountSubtitle) {
            magicSubtitle += this.subtitle.substring(lastCodeSubtitleIndex);
        }
        else {
            magicSubtitle += this.subtitle.substring(lastCodeSubtitleIndex + 2);
        }
        MagicTitles.sendSubtitlePacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(magicSubtitle) + "\"}");
        // The cursor moves one character per run; the run after the one at subtitle.length()
        // cancels the task.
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
