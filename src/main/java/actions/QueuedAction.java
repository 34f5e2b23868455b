package actions;

/** An action queued for a later pass, run by perform(). */
public interface QueuedAction {
    void perform();
}
