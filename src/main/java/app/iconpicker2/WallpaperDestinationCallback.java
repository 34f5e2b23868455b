package app.iconpicker2;

import load.ThemeLoadTask;

/**
 * The set-wallpaper callback, job chosen by kind. Kind 10: SetWallpaperDialog reports where the
 * wallpaper goes (the destination number its buttons pass) and the onApplied callback b is told.
 * c is the activity, d the set-wallpaper request.
 */
public final class WallpaperDestinationCallback {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public int destination = -1;

    public WallpaperDestinationCallback(Object request, int kind, Object onApplied, Object activity) {
        this.a = kind;
        this.b = onApplied;
        this.c = activity;
        this.d = request;
    }

    public final void onOptionSelected(int which) {
        if (a == 10) {
            destination = which;
            ((androidx.viewpager2.widget.SetWallpaperRequest) d).destination = which;
            ((ThemeLoadTask.Callback) b).onLoaded(null, true);
        }
    }
}
