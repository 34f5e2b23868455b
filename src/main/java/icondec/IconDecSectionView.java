package icondec;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The view of the icon-decorator section; its options report clicks to the section. */
public class IconDecSectionView extends LinearLayout {
    public IconDecSection section;

    public IconDecSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
