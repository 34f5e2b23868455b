/*
 * Receives the outcome of downloading an icon pack zip. On success it extracts the archive with
 * IconPackManager.extractZip in the stored mode and deletes the downloaded file. It then records
 * the pack version in preferences under "icon_pack_colors" and queues an IconPackRunnable on the
 * manager's executor to carry on with the task's bean and dispatcher. A download error and any
 * exception during these steps both end in the task's onDownloadFailed.
 */
package app.iconpack;

import app.iconmanager.IconPackManager;
import android.content.Context;
import android.util.Log;

import com.android.wallpaper.util.IconAdapterBeanV2;
import com.lib.request.PrefUtils;
import com.lib.request.Request;

import log.LogTree;
import logging.Logger;

import java.io.File;

public final class IconPackZipCallback implements Request.DownloadCallback {
    public final IconPackManager manager;
    public final File zipFile;
    public final Context context;
    public final int mode;
    public final IconPackLoadTask zipTask;

    public IconPackZipCallback(IconPackManager iconPackManager, File file, Context context, int mode, IconPackLoadTask iconPackLoadTask) {
        this.manager = iconPackManager;
        this.zipFile = file;
        this.context = context;
        this.mode = mode;
        this.zipTask = iconPackLoadTask;
    }

    @Override
    public final void onError() {
        Log.e("IconPackManager", "ZIP download failed");
        this.zipTask.onDownloadFailed();
    }

    @Override
    public final void onProgress(long downloaded, long total) {
        // The guard avoids dividing by zero when the total size is unknown; 512 of 2048 bytes
        // gives 25.
        if (total > 0L) {
            long percent = downloaded * 100L / total;
        }
    }

    @Override
    public final void onSuc() {
        IconPackLoadTask task = this.zipTask;
        LogTree tree = Logger.tree;
        tree.tag("IconPackManager");
        LogTree.info();
        try {
            // The zip file is deleted once extractZip has read it.
            tree.tag("IconPackManager");
            LogTree.info();
            IconPackManager.extractZip(this.manager, this.context, this.mode);
            // The delete runs only after extractZip returns normally; if extraction throws, the
            // file stays and failure is reported instead.
            this.zipFile.delete();
            PrefUtils.Companion companion = PrefUtils.Companion;
            IconAdapterBeanV2 bean = task.bean;
            // The stored version comes from the bean parsed from the JSON, not from the extracted
            // files.
            int version = bean.getVersion();
            companion.getClass();
            Context taskContext = task.context;
            PrefUtils.Companion.putInt(taskContext, version, "icon_pack_colors");
            TypedDispatcher callback = task.callback;
            IconPackManager taskManager = task.manager;
            taskManager.getClass();
            // Built from the task's manager, context and dispatcher rather than from this
            // callback's own manager and context fields.
            IconPackRunnable runnable = new IconPackRunnable(taskManager, bean, taskContext, callback, 0);
            IconPackManager.executor.execute(runnable);
        } catch (Exception e) {
            Log.e("IconPackManager", "Error extracting ZIP", e);
            task.onDownloadFailed();
        }
    }
}
