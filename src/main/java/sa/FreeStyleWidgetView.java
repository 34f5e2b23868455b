package sa;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextClock;

/**
 * The content of one free-style clock widget, for the widget id it was made for.
 */
public class FreeStyleWidgetView extends FrameLayout {

    public final int widgetId;

    public FreeStyleWidgetView(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        TextClock clock = new TextClock(context);
        clock.setGravity(Gravity.CENTER);
        addView(clock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
