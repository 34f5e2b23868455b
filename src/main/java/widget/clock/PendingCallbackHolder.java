/*
 * Tracks one runnable posted to a widget host view. cancelPending clears the pending flag and
 * removes that runnable from the view's queue, so the view must be set whenever a runnable is
 * stored.
 */
package widget.clock;

import app.work.commands.ActionRunnable;

import com.weather.widget.LauncherLOWidgetHostView;

public final class PendingCallbackHolder {
    public LauncherLOWidgetHostView view;
    public boolean pending;
    public ActionRunnable pendingRunnable;

    public final void cancelPending() {
        pending = false;
        if (pendingRunnable != null) {
            view.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }
}
