package slice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A slice row with an action: a tap sends the action's PendingIntent; while it is being sent the
 * row shows its loading view instead of its action view.
 */
public class RowView extends FrameLayout {
    public RowAction rowAction;
    public boolean actionLoading;
    public View loadingView;
    public View actionView;

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(actionLoading ? View.VISIBLE : View.GONE);
        }
        if (actionView != null) {
            actionView.setVisibility(actionLoading ? View.GONE : View.VISIBLE);
        }
    }

    /** The row's action. */
    public static class RowAction {
        public final ActionItem actionItem;

        public RowAction(ActionItem actionItem) {
            this.actionItem = actionItem;
        }
    }

    /** The item that holds the action's PendingIntent. */
    public static class ActionItem {
        public final PendingIntent action;

        public ActionItem(PendingIntent action) {
            this.action = action;
        }

        /** Sends the action, with intent's extras filled in when given. */
        public void fireAction(Context context, Intent intent) throws PendingIntent.CanceledException {
            action.send(context, 0, intent);
        }
    }
}
