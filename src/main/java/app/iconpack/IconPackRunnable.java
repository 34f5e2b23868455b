package app.iconpack;

import android.content.Context;

import com.android.wallpaper.util.IconAdapterBeanV2;

import app.customization.IconLoadListener;
import app.iconmanager.IconPackManager;

/**
 * Code 0: finishes an icon-pack load once its zip is extracted, parsing the stored icon-pack JSON
 * into options for the listener (a failure reaches the listener's onError).
 */
public final class IconPackRunnable implements Runnable {
    public final IconPackManager manager;
    public final IconAdapterBeanV2 bean;
    public final Context context;
    public final IconLoadListener listener;
    public final int code;

    public IconPackRunnable(IconPackManager manager, IconAdapterBeanV2 bean, Context context, IconLoadListener listener, int code) {
        this.manager = manager;
        this.bean = bean;
        this.context = context;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        if (code != 0) return;
        try {
            manager.parseData(manager.readDefaultData(), listener);
        } catch (Exception e) {
            manager.handler.post(() -> listener.onError(e));
        }
    }
}
