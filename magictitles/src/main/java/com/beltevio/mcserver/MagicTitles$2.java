/*
 * Starts the title reveal. It sends the times packet, finds the title's visible length by cutting
 * out every two-character colour code, and schedules MagicTitles$2$1 to repeat at a period that
 * spreads timeToComplete over those characters. The task id goes into MagicTitles.idMagicTitleList
 * under the player, where the reveal task looks it up to cancel itself.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

//Enviar titulo
class MagicTitles$2 implements Runnable {
    private final Player player;
    private final int stay;
    private final int fadeOut;
    private final ArrayList codeTitleIndexes;
    private final String title;
    private final int timeToComplete;
    
    MagicTitles$2(final Player player, final int stay, final int fadeOut, final ArrayList codeTitleIndexes, final String title, final int timeToComplete) {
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
        // For "§aHi§bYo" with codes [0, 4], this keeps "Hi" and "Yo", for a visible length of 4.
        for (final int iTitle : (ArrayList<Integer>) codeTitleIndexes) {
            titleWithoutCodes += this.title.substring(lastITitle, iTitle);
            lastITitle = iTitle + 2;
        }
        titleWithoutCodes += this.title.substring(lastITitle);
        // Integer division in ticks: 40 spread over 4 visible characters gives a period of 5.
        final long timePerCharTitle = this.timeToComplete / titleWithoutCodes.length();
        final int idTitle = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getServer().getPluginManager().getPlugin("MagicTitles"), new MagicTitles$2$1(this.codeTitleIndexes, this.title, this.player), 0L, timePerCharTitle);
        MagicTitles.idMagicTitleList.put(this.player, idTitle);
    }
}
