package app.iconpack;

import app.compat2.ComponentAdapter;

import com.android.customization.model.color.ColorOptionCallback;
import com.android.customization.model.color.ColorOptionsModel;

/**
 * Runs on the colour model's handler. Kind 1: a colour option was applied; the model keeps
 * whether the dark theme is on and shows its options again.
 */
public final class PostedRunnable implements Runnable {
    private final ComponentAdapter adapter;
    private final boolean enabled;
    private final int kind;

    public PostedRunnable(ComponentAdapter adapter, boolean enabled, int kind) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                ColorOptionsModel model = ((ColorOptionCallback) adapter.target).model;
                model.darkTheme = enabled;
                model.refreshOptions();
                break;
            }
            default:
                break;
        }
    }
}
