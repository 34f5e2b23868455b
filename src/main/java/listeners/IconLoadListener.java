package listeners;

import com.android.customization.model.color.ColorOption;

import java.util.List;

/**
 * Gets the colour options once they are loaded, or the error that stopped the load.
 */
public interface IconLoadListener {
    void onColorOptionsLoaded(List<ColorOption> list);

    void onError(Throwable throwable);
}
