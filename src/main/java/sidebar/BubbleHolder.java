package sidebar;

import android.content.Context;

/**
 * The context a side-bar bubble opens its target from.
 */
public final class BubbleHolder {
    public final Context context;

    public BubbleHolder(Context context) {
        this.context = context;
    }
}
