package androidx.localbroadcastmanager.content;

/**
 * The app's kind-dispatched holder (obfuscated name kept). Kinds 4 (WallpaperCropperActivity) and
 * 5 (WallpaperSetActivity) are only made and kept in a field; the code shows no job for them.
 */
public class a_2 {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
