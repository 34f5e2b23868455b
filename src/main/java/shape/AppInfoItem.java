package shape;

import android.graphics.Bitmap;

/** One app shown by a ShapeView: its icon. */
public class AppInfoItem {
    public Bitmap icon;

    public AppInfoItem(Bitmap icon) {
        this.icon = icon;
    }
}
