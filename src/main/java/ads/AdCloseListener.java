package ads;

/**
 * Told when a full-screen ad the caller showed has been dismissed.
 */
public interface AdCloseListener {
    void onAdClosed();
}
