package callbacks;

import java.util.ArrayList;

/** Receives a loaded list. */
public interface ListCallback {
    void populateOptions(ArrayList<?> list);
}
