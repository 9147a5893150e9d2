/*
 * Keeps the revealed action-bar message up by resending it each run, with its colour codes and no
 * MAGIC. MagicTitles$6 schedules it every tick, and it cancels itself through the parent's idStay
 * once enough runs have passed.
 */
package com.beltevio.mcserver;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

//Manterlo hasta stay tiempo
class MagicTitles$6$1 implements Runnable {
    private final MagicTitles$6 parent;
    private final Player player;
    private final String message;
    int count;
    int stayLimit;
    
    MagicTitles$6$1(final MagicTitles$6 parent, final int stay, final Player player, final String message) {
        this.parent = parent;
        this.player = player;
        this.message = message;
        this.count = 0;
        // With a stay of 100, the message is resent 60 times; with a stay of 40 or less, it stops
        // after the first run.
        this.stayLimit = stay - 40;
    }
    
    @Override
    public void run() {
        MagicTitles.sendHotbarPacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(message) + "\"}");
        ++this.count;
        if (this.count >= this.stayLimit) {
            Bukkit.getServer().getScheduler().cancelTask(this.parent.idStay);
        }
    }
}
