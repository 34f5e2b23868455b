/*
 * Holds what a zip-based icon pack load needs to finish: the manager, a context, the parsed bean
 * and the caller's dispatcher. IconPackZipCallback reads these fields after extraction, and
 * onDownloadFailed logs a warning before passing the dispatcher to manager.onZipFailed.
 */
package app.iconpack;

import app.iconmanager.IconPackManager;
import android.content.Context;

import com.android.wallpaper.util.IconAdapterBeanV2;

import log.LogTree;
import logging.Logger;

public final class IconPackLoadTask {
    public final IconPackManager manager;
    public final Context context;
    public final IconAdapterBeanV2 bean;
    public final TypedDispatcher callback;

    public IconPackLoadTask(IconPackManager iconPackManager, Context context, IconAdapterBeanV2 iconAdapterBeanV2, TypedDispatcher typedDispatcher) {
        this.manager = iconPackManager;
        this.context = context;
        this.bean = iconAdapterBeanV2;
        this.callback = typedDispatcher;
    }

    public final void onDownloadFailed() {
        Logger.tree.tag("IconPackManager");
        LogTree.warn();
        manager.onZipFailed(this.callback);
    }
}
