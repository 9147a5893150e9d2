/*
 * Starts a title reveal paired with MagicTitles$4$1, which also blanks the subtitle. It sends the
 * times packet, measures the title without its two-character colour codes, and schedules the
 * reveal at timeToComplete divided by that length. The task id goes into
 * MagicTitles.idMagicTitleList under the player for the reveal task to cancel.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

//Enviar titulo
class MagicTitles$4 implements Runnable {
    private final Player player;
    private final int stay;
    private final int fadeOut;
    private final ArrayList codeTitleIndexes;
    private final String title;
    private final int timeToComplete;
    
    MagicTitles$4(final Player player, final int stay, final int fadeOut, final ArrayList codeTitleIndexes, final String title, final int timeToComplete) {
        this.player = player;
        this.stay = stay;
        this.fadeOut = fadeOut;
        this.codeTitleIndexes = codeTitleIndexes;
        this.title = title;
        this.timeToComplete = timeToComplete;
    }
    
    @Override
    public void run() {
        MagicTitles.sendTimesPacket(this.player, 0, this.stay, this.fadeOut);
        String titleWithoutCodes = "";
        int lastITitle = 0;
        // Each code index is skipped with the character that follows it, leaving only visible
        // text.
        for (final int iTitle : (ArrayList<Integer>) codeTitleIndexes) {
            titleWithoutCodes += this.title.substring(lastITitle, iTitle);
            lastITitle = iTitle + 2;
        }
        titleWithoutCodes += this.title.substring(lastITitle);
        // In ticks, by integer division; 20 over 5 visible characters repeats every 4 ticks.
        final long timePerCharTitle = this.timeToComplete / titleWithoutCodes.length();
        final int idTitle = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getServer().getPluginManager().getPlugin("MagicTitles"), new MagicTitles$4$1(this.codeTitleIndexes, this.title, this.player), 0L, timePerCharTitle);
        MagicTitles.idMagicTitleList.put(this.player, idTitle);
    }
}
