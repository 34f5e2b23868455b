package androidx.viewpager2.widget;

/**
 * A set-wallpaper request of the picker: a is the wallpaper store, b the wallpaper applier, d the
 * activity's requested orientation saved (an Optional) while the set-wallpaper dialog is shown,
 * destination where the dialog's choice sets the wallpaper (0 home, 1 lock, 2 both).
 */
public final class SetWallpaperRequest {
    public Object a;
    public Object b;
    public Object d;
    public int destination;
}
