package shortcut;

import android.content.Context;
import android.content.Intent;

/**
 * One app-shortcut slot of a widget's settings. Mode 0 always picks an app, mode 1 launches the
 * app tagged on the slot's view; the clicked view's id tells which slot the picked app fills.
 */
public class AppShortcutController {
    public final Context context;
    public int mode;
    public int clickedViewId;

    public AppShortcutController(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /** Opens the system's app chooser for a launcher activity. */
    public void selectApp() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT, main);
        pick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pick);
    }
}
