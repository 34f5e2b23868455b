/*
 * Wraps the app's bundled info drawable as an Icon, so a shortcut can show it without decoding a
 * bitmap.
 */
package icons;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.welrovan.plauncher.R;

/** Icons of the app's dynamic shortcuts. */
public class IconFactory {
    public static Icon createInfoIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.ic_shortcut_artwork_info);
    }
}
