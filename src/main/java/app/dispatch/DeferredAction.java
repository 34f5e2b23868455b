package app.dispatch;

import androidx.core.util.Consumer;

import app.render.config.WallpaperBridge;
import iconmask.IconMaskSection;

/**
 * A UI step posted to a view's queue, chosen by kind. Kind 2: the icon mask section's callback
 * gets the enabled state read by the kind 18 WallpaperBridge (host).
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object host;
    public final boolean flag;

    public DeferredAction(int kind, Object host, boolean flag) {
        this.kind = kind;
        this.host = host;
        this.flag = flag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 2:
                IconMaskSection section = (IconMaskSection) ((WallpaperBridge) host).target;
                // The section may have been released (callback null) before this ran.
                Object callback = section.callback;
                if (callback != null) {
                    ((Consumer<Boolean>) callback).accept(flag);
                }
                return;
            default:
                return;
        }
    }
}
