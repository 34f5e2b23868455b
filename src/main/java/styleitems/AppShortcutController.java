package styleitems;

import android.content.ComponentName;

/** An editor item that opens an app: target is the app it opens. */
public class AppShortcutController extends ShortcutItemController {
    public ComponentName target;

    public void bindTarget(ComponentName target) {
        this.target = target;
    }
}
