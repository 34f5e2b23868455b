package androidx.localbroadcastmanager.content;

/**
 * The app's kind-dispatched holder. Kinds 4 (WallpaperCropperActivity) and
 * 5 (WallpaperSetActivity) are only made and kept in a field; the code shows no job for them.
 */
public class TargetHolder {
    public final Object target;
    public final int kind;

    public TargetHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
