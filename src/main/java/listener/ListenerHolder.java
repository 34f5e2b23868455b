package listener;

import android.view.View;

/**
 * A click listener that can be set later; a click before that does nothing.
 */
public final class ListenerHolder {
    public View.OnClickListener listener;
}
