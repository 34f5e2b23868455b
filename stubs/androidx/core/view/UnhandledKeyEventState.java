package androidx.core.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Stand-in for the state of androidx core's ViewCompat.UnhandledKeyEventManager (package-private, no
 * public API): the views holding unhandled-key listeners, the keys captured on key down, and the last
 * key event dispatched before the view hierarchy. Only WallpaperUtils.dispatchBeforeHierarchy uses it.
 */
public final class UnhandledKeyEventState {
    public WeakHashMap<View, Boolean> a;
    public SparseArray<WeakReference<View>> b;
    public WeakReference<KeyEvent> c;
}
