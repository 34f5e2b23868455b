package app.state;

import com.midelor.manager.ThemeWidgetEvent;

/** A widget theme was picked: its widget name and type, to be applied by a compose widget view. */
public class WidgetThemeEvent extends ThemeWidgetEvent {
    public final Info value;

    public WidgetThemeEvent(Info value) {
        this.value = value;
    }

    public static class Info {
        public final String widgetName;
        public final String widgetType;

        public Info(String widgetName, String widgetType) {
            this.widgetName = widgetName;
            this.widgetType = widgetType;
        }
    }
}
