package launchers;

import java.util.ArrayList;

/** Starts one task over a non-empty list from a single source. */
public interface SingleSourceTaskLauncher {
    void launch(ArrayList<?> items);
}
