// Stand-in for a player on the game server: its screen is a record of what it was sent.
package standin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.title.Title;
import net.kyori.adventure.title.TitlePart;
import net.kyori.adventure.util.Ticks;
import org.bukkit.entity.Player;

/**
 * Records each title, subtitle, title times and action bar it is sent, as "tick part text", and
 * prints each as it comes.
 */
public class StandInPlayer implements Player {
    private final String name;
    private final StandInScheduler clock;
    private final List<String> received = new ArrayList<>();

    public StandInPlayer(String name, StandInScheduler clock) {
        this.name = name;
        this.clock = clock;
    }

    /** What the screen was sent, in order, e.g. "3 title §aH§ki" or "0 times 0 60 20" (in ticks). */
    public List<String> getReceived() {
        return received;
    }

    @Override
    public <T> void sendTitlePart(TitlePart<T> part, T value) {
        if (part == TitlePart.TIMES) {
            Title.Times times = (Title.Times) value;
            receive("times", ticks(times.fadeIn()) + " " + ticks(times.stay()) + " " + ticks(times.fadeOut()));
        } else {
            receive(part == TitlePart.TITLE ? "title" : "subtitle", ((TextComponent) value).content());
        }
    }

    @Override
    public void sendActionBar(Component message) {
        receive("actionbar", ((TextComponent) message).content());
    }

    private static long ticks(Duration duration) {
        return duration.toMillis() / Ticks.SINGLE_TICK_DURATION_MS;
    }

    private void receive(String part, String text) {
        String line = clock.getCurrentTick() + " " + part + " " + text;
        received.add(line);
        System.out.println(name + " " + line);
    }
}
