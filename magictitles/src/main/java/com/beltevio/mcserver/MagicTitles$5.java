/*
 * Starts a subtitle reveal paired with MagicTitles$5$1, which also blanks the title. It sends the
 * times packet, measures the subtitle without its two-character colour codes, and schedules the
 * reveal at a period of timeToComplete divided by that length. The task id is stored in
 * MagicTitles.idMagicSubtitleList under the player so the reveal task can cancel itself.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

//Enviar subtitulo
class MagicTitles$5 implements Runnable {
    private final Player player;
    private final int stay;
    private final int fadeOut;
    private final ArrayList codeSubtitleIndexes;
    private final String subtitle;
    private final int timeToComplete;
    
    MagicTitles$5(final Player player, final int stay, final int fadeOut, final ArrayList codeSubtitleIndexes, final String subtitle, final int timeToComplete) {
        this.player = player;
        this.stay = stay;
        this.fadeOut = fadeOut;
        this.codeSubtitleIndexes = codeSubtitleIndexes;
        this.subtitle = subtitle;
        this.timeToComplete = timeToComplete;
    }
    
    @Override
    public void run() {
        MagicTitles.sendTimesPacket(this.player, 0, this.stay, this.fadeOut);
        String subtitleWithoutCodes = "";
        int lastISubtitle = 0;
        // Joins the text between codes, dropping each code's two characters.
        for (final int iSubtitle : (ArrayList<Integer>) codeSubtitleIndexes) {
            subtitleWithoutCodes += this.subtitle.substring(lastISubtitle, iSubtitle);
            lastISubtitle = iSubtitle + 2;
        }
        subtitleWithoutCodes += this.subtitle.substring(lastISubtitle);
        // Integer division in ticks: 50 over 4 visible characters gives 12.
        final long timePerCharSubtitle = this.timeToComplete / subtitleWithoutCodes.length();
        final int idSubtitle = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getServer().getPluginManager().getPlugin("MagicTitles"), new MagicTitles$5$1(this.codeSubtitleIndexes, this.subtitle, this.player), 0L, timePerCharSubtitle);
        MagicTitles.idMagicSubtitleList.put(this.player, idSubtitle);
    }
}
