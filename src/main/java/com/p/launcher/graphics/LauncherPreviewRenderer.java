package com.p.launcher.graphics;

import android.content.Context;
import android.content.ContextWrapper;

/** Renders the launcher preview; its views are made with a PreviewContext. */
public class LauncherPreviewRenderer {

    /** The context the preview's views are made with; once destroyed, the preview no longer uses it. */
    public static class PreviewContext extends ContextWrapper {
        public boolean destroyed;

        public PreviewContext(Context base) {
            super(base);
        }

        public void onDestroy() {
            destroyed = true;
        }
    }
}
