package listeners;

/**
 * Tells whether applying or saving a set of options worked.
 */
public interface IconLoadCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
