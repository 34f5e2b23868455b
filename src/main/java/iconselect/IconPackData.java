/*
 * setup points the object at another package's resources, and load must come after it because open
 * reads through them. load rebuilds both collections from scratch, walking drawable.xml and then
 * appfilter.xml. A pack missing either file leaves that collection empty.
 */
package iconselect;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An installed icon pack's lists: its drawable names from res/xml/drawable.xml (a category's title
 * is kept as "&lt;&gt;title", a section header) and its app map from res/xml/appfilter.xml
 * (component string, as ComponentName.toString() writes it, to drawable name).
 */
public class IconPackData {
    public String packageName;
    public Resources resources;
    public ArrayList<String> drawableNames;
    public HashMap<String, String> iconMap;

    public void setup(Context context, String packageName) throws Exception {
        this.packageName = packageName;
        // getResourcesForApplication throws NameNotFoundException when the package is not
        // installed, and setup passes that on.
        this.resources = context.getPackageManager().getResourcesForApplication(packageName);
    }

    public void load() throws Exception {
        drawableNames = new ArrayList<>();
        iconMap = new HashMap<>();
        XmlResourceParser drawables = open("drawable");
        if (drawables != null) {
            // Only start tags matter here; text and end tags fall through to next() until
            // END_DOCUMENT.
            for (int e = drawables.getEventType(); e != XmlPullParser.END_DOCUMENT; e = drawables.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                // A titled category becomes a header in document order: for example, title Games
                // is stored as "<>Games" before its items.
                if ("category".equals(drawables.getName()) && drawables.getAttributeValue(null, "title") != null) {
                    drawableNames.add("<>" + drawables.getAttributeValue(null, "title"));
                } else if ("item".equals(drawables.getName()) && drawables.getAttributeValue(null, "drawable") != null) {
                    drawableNames.add(drawables.getAttributeValue(null, "drawable"));
                }
            }
            drawables.close();
        }
        XmlResourceParser filter = open("appfilter");
        if (filter != null) {
            for (int e = filter.getEventType(); e != XmlPullParser.END_DOCUMENT; e = filter.next()) {
                if (e == XmlPullParser.START_TAG && "item".equals(filter.getName())) {
                    String component = filter.getAttributeValue(null, "component");
                    String drawable = filter.getAttributeValue(null, "drawable");
                    // An item missing either attribute is skipped, and a repeated component keeps
                    // the last drawable listed.
                    if (component != null && drawable != null) {
                        iconMap.put(component, drawable);
                    }
                }
            }
            filter.close();
        }
    }

    private XmlResourceParser open(String name) {
        // getIdentifier returns 0 when the pack has no such xml resource, so open yields null and
        // load skips that file.
        int id = resources.getIdentifier(name, "xml", packageName);
        return id == 0 ? null : resources.getXml(id);
    }
}
