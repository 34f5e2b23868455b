package results;

/**
 * Tells a caller that a job ended, well or with an error.
 */
public interface ResultCallback {
    void onSuccess();

    void onError(Throwable error);
}
