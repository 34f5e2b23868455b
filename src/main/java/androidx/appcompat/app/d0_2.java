package androidx.appcompat.app;

import app.wallpaper2.LiveWallpaperAdapter;
import load.ThemeLoadTask;

/**
 * Callback whose job is chosen by kind. Kind 26: a live wallpaper's zip download of the
 * LiveWallpaperAdapter b ended: its progress dialog is dismissed and, when the download succeeded,
 * the Runnable c applies the wallpaper.
 */
public final class d0_2 implements ThemeLoadTask.Callback {
    public final int a;
    public final Object b;
    public final Object c;

    public d0_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public void onLoaded(ThemeLoadTask task, boolean success) {
        if (a == 26) {
            LiveWallpaperAdapter adapter = (LiveWallpaperAdapter) b;
            if (adapter.progressDialog != null) {
                adapter.progressDialog.dismiss();
            }
            if (success) {
                ((Runnable) c).run();
            }
        }
    }

    /** The launcher grid options source over context (b), as the icon picker's grid section reads it. */
    public d0_2(android.content.Context context) {
        this(0, context, null);
    }
}
