/*
 * Resends the fully revealed message to the player's hotbar each run and cancels its own task,
 * whose id the owning MagicHotbarTask keeps in idStay.
 */
package com.beltevio.mcserver;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

class MagicHotbarStayTask
  implements Runnable
{
  final MagicHotbarTask owner;
  private final Player player;
  private final String message;
  int count;
  int limit;

  MagicHotbarStayTask(MagicHotbarTask magicTask, int stay, Player player, String message)
  {
    this.owner = magicTask;
    this.player = player;
    this.message = message;
    this.count = 0;
    // Number of runs before stopping: stay 100 gives 60 runs, and stay 40 or less stops after the
    // first send.
    this.limit = (stay - 40);
  }

  public void run()
  {
       MagicTitles.sendHotbarPacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(this.message) + "\"}");
   
    this.count += 1;
    if (this.count >= this.limit) Bukkit.getServer().getScheduler().cancelTask(this.owner.idStay);
  }
}
