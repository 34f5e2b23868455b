package app.task;

/**
 * Told once whether a task succeeded or failed.
 */
public interface ResultListener {
    void onSuccess();

    void onError(Throwable error);
}
