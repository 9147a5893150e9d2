package com.beltevio.mcserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Runs the plug-in's public calls on the stand-in server, loaded from its plugin.yml as the host
 * loads it. Each frame is "tick part text". The texts "A§bB§cC" and "D§eE§fF" have two codes
 * after a plain first character, so a later code past the revealed part is kept whole in each
 * animation.
 */
class MagicTitlesTest {
    private StandInServer server;
    private StandInPlayer player;

    @BeforeEach
    void startServer() throws Exception {
        server = new StandInServer();
        server.getPluginManager().loadPlugins();
        player = new StandInPlayer("player", server.getScheduler());
    }

    /** Runs ticks until no task is left; fails if some task never ends. */
    private void runUntilIdle() {
        // The 1000-tick cap makes a task that never cancels itself fail the assert below instead
        // of hanging the test.
        for (int i = 0; i < 1000 && !server.getScheduler().isIdle(); i++) {
            server.getScheduler().tick();
        }
        assertTrue(server.getScheduler().isIdle(), "a task never ended");
    }

    private void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    @Test
    void pluginIsLoadedFromItsPluginYml() {
        assertInstanceOf(MagicTitles.class, server.getPluginManager().getPlugin("MagicTitles"));
    }

    @Test
    void titleWithSubtitle() {
        // Each text has 3 visible characters, so 3 / 3 gives one frame per tick at ticks 1 to 4.
        // The times line comes twice at tick 0, once per animation, inside the call itself.
        MagicTitles.sendMagicTitles(player, "A§bB§cC", "D§eE§fF", 3, 60, 20);
        runUntilIdle();
        assertEquals(List.of("0 times 0 60 20", "0 times 0 60 20",
                "1 title §kA§b§kB§c§kC", "1 subtitle §kD§e§kE§f§kF",
                "2 title A§b§kB§c§kC", "2 subtitle D§e§kE§f§kF",
                "3 title A§bB§c§kC", "3 subtitle D§eE§f§kF",
                "4 title A§bB§cC§k", "4 subtitle D§eE§fF§k"), player.getReceived());
    }

    @Test
    void titleAloneUnderBlankSubtitle() {
        MagicTitles.sendMagicTitle(player, "A§bB§cC", 3, 40, 10);
        runUntilIdle();
        assertEquals(List.of("0 times 0 40 10",
                "1 title §kA§b§kB§c§kC", "1 subtitle ",
                "2 title A§b§kB§c§kC", "2 subtitle ",
                "3 title A§bB§c§kC", "3 subtitle ",
                "4 title A§bB§cC§k", "4 subtitle "), player.getReceived());
    }

    @Test
    void subtitleAloneUnderBlankTitle() {
        MagicTitles.sendMagicSubtitle(player, "D§eE§fF", 3, 40, 10);
        runUntilIdle();
        assertEquals(List.of("0 times 0 40 10",
                "1 title ", "1 subtitle §kD§e§kE§f§kF",
                "2 title ", "2 subtitle D§e§kE§f§kF",
                "3 title ", "3 subtitle D§eE§f§kF",
                "4 title ", "4 subtitle D§eE§fF§k"), player.getReceived());
    }

    @Test
    void hotbarRevealedThenHeldForStayLess40Sends() {
        // Four reveal frames come at ticks 1 to 4, then plain resends at ticks 5 and 6 before the
        // task ends.
        MagicTitles.sendMagicHotbar(player, "A§bB§cC", 3, 42);
        runUntilIdle();
        assertEquals(List.of("1 actionbar §kA§b§kB§c§kC", "2 actionbar A§b§kB§c§kC",
                "3 actionbar A§bB§c§kC", "4 actionbar A§bB§cC§k",
                "5 actionbar A§bB§cC", "6 actionbar A§bB§cC"), player.getReceived());
    }

    @Test
    void hotbarSentOnceWhenStayIs40OrLess() {
        // With stay 40 only one plain "Hi" follows the three reveal frames.
        MagicTitles.sendMagicHotbar(player, "Hi", 2, 40);
        runUntilIdle();
        assertEquals(List.of("1 actionbar §kHi", "2 actionbar H§ki", "3 actionbar Hi§k", "4 actionbar Hi"),
                player.getReceived());
    }

    /** A quote or backslash in any part is shown as typed, each frame, not broken into bad JSON. */
    @Test
    void quotesAndBackslashesShowAsTyped() {
        // Tick numbers run on across the calls. The two titles take ticks 1 to 3, the title 4 to
        // 6, the subtitle 7 to 9, and the hotbar reveals at 10 to 13 and holds at 14.
        MagicTitles.sendMagicTitles(player, "\"a", "b\\", 2, 60, 20);
        runUntilIdle();
        MagicTitles.sendMagicTitle(player, "c\"", 2, 60, 20);
        runUntilIdle();
        MagicTitles.sendMagicSubtitle(player, "\\d", 2, 60, 20);
        runUntilIdle();
        MagicTitles.sendMagicHotbar(player, "e\"\\", 3, 41);
        runUntilIdle();
        assertTrue(player.getReceived().containsAll(List.of("2 title \"§ka", "3 subtitle b\\§k", "6 title c\"§k",
                "9 subtitle \\d§k", "13 actionbar e\"\\§k", "14 actionbar e\"\\")), player.getReceived().toString());
    }

    /** timeToComplete over the visible characters, integer division: 11 over 3 gives a frame every 3 ticks. */
    @Test
    void paceComesFromTimeToCompleteOverVisibleCharacters() throws Exception {
        // "§aHey" has 5 characters with one code, leaving 3 visible, and 11 / 3 = 3 ticks between
        // frames. A delay of 0 first runs on tick 1.
        MagicTitles.sendMagicSubtitle(player, "§aHey", 11, 40, 10);
        runUntilIdle();
        assertEquals(List.of(1L, 4L, 7L, 10L), ticksOf("subtitle"));

        // Calling this again gives a new clock and an empty record, and the new server replaces
        // the one Bukkit answers.
        startServer();
        MagicTitles.sendMagicHotbar(player, "§aHey", 11, 40);
        runUntilIdle();
        // The extra send at tick 11 is the hold, one tick after the last reveal frame.
        assertEquals(List.of(1L, 4L, 7L, 10L, 11L), ticksOf("actionbar"));
    }

    private List<Long> ticksOf(String part) {
        return player.getReceived().stream().filter(line -> line.split(" ")[1].equals(part))
                .map(line -> Long.parseLong(line.split(" ")[0])).toList();
    }

    @Test
    void secondTitleCallStopsTheRunningTitles() {
        // "Hello" has 5 visible characters, so 50 / 5 = 10 ticks per frame, and by tick 3 only the
        // tick 1 frames were sent.
        MagicTitles.sendMagicTitles(player, "Hello", "World", 50, 60, 20);
        runTicks(3);
        player.getReceived().clear();
        MagicTitles.sendMagicTitle(player, "Yo", 2, 40, 10);
        runUntilIdle();
        // No "Hello" or "World" frame appears after the clear, which shows that both the title
        // task and the subtitle task were cancelled.
        assertEquals(List.of("3 times 0 40 10", "4 title §kYo", "4 subtitle ", "5 title Y§ko", "5 subtitle ",
                "6 title Yo§k", "6 subtitle "), player.getReceived());
    }

    @Test
    void secondHotbarCallStopsTheRunningAnimationOrStay() {
        MagicTitles.sendMagicHotbar(player, "Hello", 50, 100);
        runTicks(3);
        // This cancels the "Hello" task at tick 3. Its reveal frames run at ticks 4 to 6, and with
        // stay 100 it is still holding when the third call comes at tick 8.
        MagicTitles.sendMagicHotbar(player, "Yo", 2, 100);
        runTicks(5);
        player.getReceived().clear();
        MagicTitles.sendMagicHotbar(player, "Ok", 2, 40);
        runUntilIdle();
        // No "Yo" line comes after tick 8, so the third call also stopped the hold task.
        assertEquals(List.of("9 actionbar §kOk", "10 actionbar O§kk", "11 actionbar Ok§k", "12 actionbar Ok"),
                player.getReceived());
    }
}
