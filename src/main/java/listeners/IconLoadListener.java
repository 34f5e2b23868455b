package listeners;

import java.util.List;

/**
 * Gets the colour options once they are loaded, or the error that stopped the load.
 */
public interface IconLoadListener {
    void onColorOptionsLoaded(List list);

    void onError(Throwable throwable);
}
