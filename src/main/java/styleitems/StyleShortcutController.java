package styleitems;

import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.bean.FreeStyleItemBean;

/** The editor item of a free-style style: the screen it is edited on and the style's data. */
public class StyleShortcutController extends AppShortcutController {
    public final FreeStyleSettingActivity activity;
    public final FreeStyleItemBean item;

    public StyleShortcutController(FreeStyleSettingActivity activity, FreeStyleItemBean item) {
        this.activity = activity;
        this.item = item;
    }
}
