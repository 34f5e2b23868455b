package icondec;

import android.content.Context;
import android.widget.TextView;

import com.android.customization.model.decorator.IconDecOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon-decorator section: the options chosen (in the order chosen), the last one chosen and
 * the section's title ("n of max" when more than one may be chosen).
 */
public class IconDecSection {
    public final Context context;
    public final List<IconDecOption> selectedOptions = new ArrayList<>();
    public IconDecOption lastSelected;
    public TextView titleView;

    public IconDecSection(Context context) {
        this.context = context;
    }

    /** After a change: the last chosen option is the newest one still chosen (null when none is). */
    public static void refreshSelection(IconDecSection section) {
        if (section.lastSelected != null && !section.selectedOptions.contains(section.lastSelected)) {
            section.lastSelected = section.selectedOptions.isEmpty()
                    ? null : section.selectedOptions.get(section.selectedOptions.size() - 1);
        }
    }
}
