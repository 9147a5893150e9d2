/*
 * Reveals a title one visible character per run, scrambling the part not yet shown with
 * ChatColor.MAGIC, and sends an empty subtitle with every frame. MagicTitles$4 schedules it and
 * stores the task id in MagicTitles.idMagicTitleList under the player. When the cursor passes the
 * end, the task cancels itself through that entry and removes it.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

//Cadena animada del titulo
class MagicTitles$4$1 implements Runnable {
    /**
     * Ascending start indexes of two-character colour codes in title.
     */
    private final ArrayList codeTitleIndexes;
    private final String title;
    private final Player player;
    int charCountTitle;
    
    MagicTitles$4$1(final ArrayList codeTitleIndexes, final String title, final Player player) {
        this.codeTitleIndexes = codeTitleIndexes;
        this.title = title;
        this.player = player;
        this.charCountTitle = 0;
    }
    
    @Override
    public void run() {
        // Steps over any code that starts at the cursor, so the plain prefix always ends on a
        // code's far side or on a visible character.
        while (codeTitleIndexes.contains(this.charCountTitle)) {
            this.charCountTitle += 2;
        }
        String magicTitle = this.title.substring(0, this.charCountTitle) + ChatColor.MAGIC;
        int lastCodeTitleIndex = this.charCountTitle;
        // For "§aHi§bYo", codes [0, 4] and cursor 6, no code lies past the cursor, so only "Yo"
        // follows MAGIC, from the tail step below.
        for (final int codeTitleIndex : (ArrayList<Integer>) codeTitleIndexes) {
            if (codeTitleIndex > this.charCountTitle) {
                if (lastCodeTitleIndex == this.charCountTitle) {
                    magicTitle += this.title.substring(lastCodeTitleIndex, codeTitleIndex + 2) + ChatColor.MAGIC;
                    lastCodeTitleIndex = codeTitleIndex;
                }
                else {
                    magicTitle += this.title.substring(lastCodeTitleIndex + 2, codeTitleIndex + 2) + ChatColor.MAGIC;
                    lastCodeTitleIndex = codeTitleIndex;
                }
            }
        }
        // The tail starts at the cursor when no later code was copied, or just past the last
        // copied code.
        if (lastCodeTitleIndex == this.charCountTitle) {
            magicTitle += this.title.substring(lastCodeTitleIndex);
        }
        else {
            magicTitle += this.title.substring(lastCodeTitleIndex + 2);
        }
        MagicTitles.sendTitlePacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(magicTitle) + "\"}");
        // Each frame sends a blank subtitle alongside the title, so the subtitle stays empty while
        // the title reveals.
        MagicTitles.sendSubtitlePacket(this.player, "{\"text\": \"\"}");
        // Runs continue until the cursor exceeds the title's length, so the final run sends the
        // full title.
        ++this.charCountTitle;
        if (this.charCountTitle > this.title.length()) {
            cancel();
        }
    }
    
    private void cancel() {
        Bukkit.getServer().getScheduler().cancelTask(MagicTitles.idMagicTitleList.get(this.player));
        MagicTitles.idMagicTitleList.remove(this.player);
    }
}
