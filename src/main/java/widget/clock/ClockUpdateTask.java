/*
 * When run, applies a loaded page to a clock. The page is read from slot 0 of a one-element array
 * at run time, so a page stored after construction is still used. An empty slot does nothing, and
 * any exception is swallowed.
 */
package widget.clock;

import com.weather.widget.LiuDigtalClock;

public final class ClockUpdateTask implements Runnable {
    public final LiuDigtalClock clock;
    public final WebPage[] pages;
    public final ClockState state;
    public final long time;

    public ClockUpdateTask(LiuDigtalClock clock, WebPage[] pages, ClockState state, long time) {
        this.clock = clock;
        this.pages = pages;
        this.state = state;
        this.time = time;
    }

    @Override
    public final void run() {
        try {
            WebPage page = this.pages[0];

            if (page != null) {
                LiuDigtalClock.updateClock(this.clock, page, this.state, this.time);
            }
        } catch (Exception error) {

        }
    }
}
