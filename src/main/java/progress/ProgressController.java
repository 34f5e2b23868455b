package progress;

/**
 * Refreshes a progress display. busy is set while a refresh is posted and cleared once it has run
 * (ActionRunnable kind 8), so at most one refresh waits at a time.
 */
public abstract class ProgressController {
    public boolean busy;

    public abstract void update();
}
