/*
 * Reveals a message on a player's hotbar one character per run. The revealed prefix is plain, and
 * the rest is scrambled with the magic format code, which is re-applied after each colour code
 * because a colour code ends it. Once the whole message is shown, the task stops itself and starts
 * a MagicHotbarStayTask to keep the text up.
 */
package com.beltevio.mcserver;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

class MagicHotbarTask
  implements Runnable
{
  private final String message;
  private final Player player;
  int idStay;
  private final int stay;
  /**
   * Start index of each two-character colour code in message. The list is read in order, so it
   * must be ascending for the segments to line up.
   */
  private final ArrayList codeMessageIndexes;
  int charCountMessage;

  MagicHotbarTask(ArrayList codeMessageIndexes, String message, Player player, int stay) {
    this.codeMessageIndexes = codeMessageIndexes;
    this.message = message;
    this.player = player;
    this.stay = stay;
    charCountMessage = 0;
  }

  public void run() {
    // skip over colour codes so they are never split
    while (this.codeMessageIndexes.contains(charCountMessage)) {
      charCountMessage += 2;
    }
    String magicMessage = this.message.substring(0, charCountMessage) + ChatColor.MAGIC;
    int lastCodeMessageIndex = charCountMessage;
    for (int codeMessageIndex : (ArrayList<Integer>) this.codeMessageIndexes) {
      if (codeMessageIndex > charCountMessage) {
        // The first segment starts at the reveal point, and later ones start just past the
        // previous code's two characters.
        if (lastCodeMessageIndex == charCountMessage)
        {
          magicMessage = magicMessage + this.message.substring(lastCodeMessageIndex, codeMessageIndex + 2) + ChatColor.MAGIC;
        }
        else magicMessage = magicMessage + this.message.substring(lastCodeMessageIndex + 2, codeMessageIndex + 2) + ChatColor.MAGIC;

        lastCodeMessageIndex = codeMessageIndex;
      }
    }

    if (lastCodeMessageIndex == charCountMessage)
    {
      magicMessage = magicMessage + this.message.substring(lastCodeMessageIndex);
    }
    else magicMessage = magicMessage + this.message.substring(lastCodeMessageIndex + 2);

       MagicTitles.sendHotbarPacket(this.player, "{\"text\": \"" + MagicTitles.escapeJson(magicMessage) + "\"}");
    

    charCountMessage += 1;
    // Example: "§aHi" with codes [0] sends §a§kHi, then §aH§ki, then §aHi§k, and stops after that
    // third run.
    if (charCountMessage > this.message.length()) cancel();
  }

  private void cancel() {
    Bukkit.getServer().getScheduler().cancelTask(MagicTitles.idMagicHotbarList.get(this.player));
    // This task is stopped through the id stored in MagicTitles, and the stay task reads idStay to
    // end itself.
    this.idStay = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getServer().getPluginManager().getPlugin("MagicTitles"), new MagicHotbarStayTask(this, this.stay, this.player, this.message), 0L, 1L);

    MagicTitles.idMagicHotbarStayList.put(this.player, this.idStay);
  }
}
