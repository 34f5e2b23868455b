package callbacks;

/** Told once whether a job succeeded or failed. */
public interface ResultCallback {
    void onSuccess();

    void onError(Exception e);
}
