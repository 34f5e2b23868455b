package androidx.appcompat.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.welrovan.plauncher.R;

import app.provider.ContentUriFactory;

/**
 * Kind 16: where the launcher keeps its icon settings. b is the context, c the URI factory of the
 * settings provider, whose authority the app's home activity names in its meta-data (under the
 * name in R.string.grid_control_metadata_name).
 */
public final class f1_2 {
    public Object b;
    public Object c;
    public Object d;

    public f1_2(Context context, int kind) {
        this.b = context;
        this.c = new ContentUriFactory(authority(context));
    }

    /**
     * Kind 8: a content item (before API 25) that an input method hands over: b is its content
     * URI, c its description and d its link URI.
     */
    public f1_2(android.net.Uri contentUri, int kind, android.content.ClipDescription description, android.net.Uri linkUri) {
        this.b = contentUri;
        this.c = description;
        this.d = linkUri;
    }

    /** The options stored by IconBackStore (a JSON array), one string per option. */
    public static java.util.ArrayList<String> n(String json) {
        return androidx.appcompat.widget.JsonArrays.toStringList(json);
    }

    private static String authority(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.GET_META_DATA);
        if (info == null || info.activityInfo == null || info.activityInfo.metaData == null) {
            return null;
        }
        return info.activityInfo.metaData.getString(context.getString(R.string.grid_control_metadata_name));
    }
}
