package app.transition;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The defaults and constraint sets that a scene's transitions share.
 */
public final class MotionScene {
    public int defaultDuration = 400;
    public int defaultTransitionFlags = 0;
    public final SparseArray<ConstraintSet> constraintSets = new SparseArray<>();

    /**
     * Loads the first ConstraintSet of an xml resource and stores it under its android:id (the
     * resource id when it has none). Returns that id, or -1 when the resource holds no ConstraintSet.
     */
    public int loadConstraintSet(Context context, int resourceId) {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ConstraintSet".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", resourceId);
                    ConstraintSet set = new ConstraintSet();
                    set.load(context, parser);
                    constraintSets.put(id, set);
                    return id;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return -1;
    }
}
