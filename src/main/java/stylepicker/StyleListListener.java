package stylepicker;

import java.util.ArrayList;

/**
 * Gets the free-style list once it is loaded.
 */
public interface StyleListListener {
    void onStylesLoaded(ArrayList list);
}
