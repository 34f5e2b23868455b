package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** Progress dialog shown while a store download runs; layoutRes is the dialog's layout. */
public class ThemeDownloadDialog extends ProgressDialog {
    public final int layoutRes;

    public ThemeDownloadDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        this.layoutRes = layoutRes;
        setMessage(context.getString(com.welrovan.plauncher.R.string.theme_downloading));
    }
}
