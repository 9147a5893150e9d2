/*
 * Reveals an action-bar message one visible character per run, scrambling the unrevealed part with
 * ChatColor.MAGIC in the same way as the title and subtitle reveals. When the cursor passes the
 * end, it cancels its own task, reading the id from MagicTitles.idMagicHotbarList under the
 * player. It then starts MagicTitles$6$1, a per-tick task that keeps the plain message showing.
 * The id of that hold task goes into idStay, which the hold task reads to stop itself, and into
 * MagicTitles.idMagicHotbarStayList.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

//Enviar mensaje barra de acciones
class MagicTitles$6 implements Runnable {
	/**
	 * Ascending start indexes of the two-character colour codes in message.
	 */
	private final ArrayList codeMessageIndexes;
    private final String message;
    private final Player player;
    private final int stay;
    int charCountMessage;
    /**
     * Id of the hold task, set in cancel. MagicTitles$6$1 reads it through its parent reference.
     */
    int idStay;
    
    MagicTitles$6(final ArrayList codeMessageIndexes, final String message, final Player player, final int stay) {
        this.codeMessageIndexes = codeMessageIndexes;
        this.message = message;
        this.player = player;
        this.stay = stay;
        this.charCountMessage = 0;
    }
    
    @Override
    public void run() {
        // Moves the cursor past codes that start at it, so it rests only on visible characters.
        while (codeMessageIndexes.contains(this.charCountMessage)) {
            this.charCountMessage += 2;
        }
        String magicMessage = this.message.substring(0, this.charCountMessage) + ChatColor.MAGIC;
        int lastCodeMessageIndex = this.charCountMessage;
        // For "§aHi§bYo", codes [0, 4] and cursor 7, no code is past the cursor, so the frame is
        // "§aHi§bY", MAGIC, "o".
        for (final int codeMessageIndex : (ArrayList<Integer>) codeMessageIndexes) {
            if (codeMessageIndex > this.charCountMessage) {
                if (lastCodeMessageIndex == this.charCountMessage) {
                    magicMessage += this.message.substring(lastCodeMessageIndex, codeMessageIndex + 2) + ChatColor.MAGIC;
                    lastCodeMessageIndex = codeMessageIndex;
                }
                else {
                    magicMessage += this.message.substring(lastCodeMessageIndex + 2, codeMessageIndex + 2) + ChatColor.MAGIC;
                    lastCodeMessageIndex = codeMessageIndex;
                }
            }
        }
        if (lastCodeMessageIndex == this.charCountMessage) {
            magicMessage += this.message.substring(lastCodeMessageIndex);
        }
        else {
            magicMessage += this.message.substring(lastCodeMessageIndex + 2);
        }
        MagicTitles.sendHotbarPacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(magicMessage) + "\"}");
        ++this.charCountMessage;
        // The run after the one that shows the whole message ends the reveal and starts the hold.
        if (this.charCountMessage > this.message.length()) {
            cancel();
        }
    }
    
    private void cancel() {
        Bukkit.getServer().getScheduler().cancelTask(MagicTitles.idMagicHotbarList.get(this.player));
        // A period of 1 resends the full message every tick until the hold task reaches its limit.
        this.idStay = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getServer().getPluginManager().getPlugin("MagicTitles"), new MagicTitles$6$1(this, this.stay, this.player, this.message), 0L, 1L);
        MagicTitles.idMagicHotbarStayList.put(this.player, this.idStay);
    }
}
