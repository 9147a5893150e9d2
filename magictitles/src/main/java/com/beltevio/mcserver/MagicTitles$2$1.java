/*
 * Reveals a title one visible character per run by sending it with everything before a cursor
 * shown plainly and the rest scrambled with ChatColor.MAGIC, then moving the cursor on.
 * MagicTitles$2 runs it as a repeating sync task and stores the task id in
 * MagicTitles.idMagicTitleList under the player. Once the cursor passes the end, the task cancels
 * itself through that map and removes the entry.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

//Cadena animada del titulo
class MagicTitles$2$1 implements Runnable {
    /**
     * Start indexes of two-character colour codes in title, in ascending order; each substring
     * below assumes a later code starts at least two characters after the previous one.
     */
    private final ArrayList codeTitleIndexes;
    private final String title;
    private final Player player;
    /**
     * Reveal cursor. After the skip loop it never rests on a code start.
     */
    int charCountTitle;
    
    MagicTitles$2$1(final ArrayList codeTitleIndexes, final String title, final Player player) {
        this.codeTitleIndexes = codeTitleIndexes;
        this.title = title;
        this.player = player;
        this.charCountTitle = 0;
    }
    
    @Override
    public void run() {
        // Moves the cursor past codes that start at it, so each run reveals one visible character;
        // codes at 0 and 2 move it from 0 to 4.
        while (codeTitleIndexes.contains(this.charCountTitle)) {
            this.charCountTitle += 2;
        }
        String magicTitle = this.title.substring(0, this.charCountTitle) + ChatColor.MAGIC;
        int lastCodeTitleIndex = this.charCountTitle;
        // For "§aHi§bYo" with codes [0, 4] and cursor 3, this sends "§aH", MAGIC, "i§b", MAGIC,
        // "Yo". A colour code clears earlier formatting, so MAGIC is added again after each later
        // code.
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
        if (lastCodeTitleIndex == this.charCountTitle) {
            magicTitle += this.title.substring(lastCodeTitleIndex);
        }
        else {
            magicTitle += this.title.substring(lastCodeTitleIndex + 2);
        }
        MagicTitles.sendTitlePacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(magicTitle) + "\"}");
        // The run with the cursor at the title's length sends the whole title, followed only by
        // MAGIC; the cursor then passes the length and the task stops.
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
