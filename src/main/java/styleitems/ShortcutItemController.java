package styleitems;

import android.os.Bundle;

/** One item of the free-style widget editor: whether it is selected and the widget settings it edits. */
public class ShortcutItemController {
    public boolean selected;
    public Bundle settings;

    public void setSelectedState(boolean selected) {
        this.selected = selected;
    }

    public void bindSettings(Bundle settings) {
        this.settings = settings;
    }
}
