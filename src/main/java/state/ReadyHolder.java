package state;

/** A flag set once its task is ready (TaskRunnable kind 28). */
public final class ReadyHolder {
    public volatile boolean ready;
}
