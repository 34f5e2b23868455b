/*
 * Declares one method that returns a Bundle of state to save.
 */
package app.state2;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}
