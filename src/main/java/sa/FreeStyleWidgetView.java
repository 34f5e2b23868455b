package sa;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import app.clockstyle.StyleFragment;
import ua.FreeStyleHelper;

/**
 * The content of one free-style clock widget, for the widget id it was made for: the time and the
 * name of its style (FreeStyleHelper). A tap opens the style list (StyleFragment).
 */
public class FreeStyleWidgetView extends LinearLayout {

    public final int widgetId;
    public final TextView styleView;

    public FreeStyleWidgetView(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextClock clock = new TextClock(context);
        clock.setTextSize(28);
        addView(clock);
        styleView = new TextView(context);
        addView(styleView);
        updateStyle();
        setOnClickListener(v -> StyleFragment.open(this));
    }

    /** Shows the widget's stored style. */
    public void updateStyle() {
        String name = FreeStyleHelper.getStyleName(getContext(), widgetId);
        styleView.setText(name != null ? name : String.valueOf(FreeStyleHelper.getStyleValue(getContext(), widgetId)));
    }
}
