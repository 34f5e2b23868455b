package app.iconback.options;

/**
 * Told whether saving a choice to the settings provider succeeded.
 */
public interface OptionCallback {
    void onSuccess();

    void onError(Throwable error);
}
