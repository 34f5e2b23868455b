/*
 * Measures the shared storage with StatFs on a worker thread and stores the total, the used bytes
 * and the free-space text on the memory view. Back on the UI thread, it turns the used share into
 * the view's secondary bar level.
 */
package com.welrovan.sidebar.view;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import helpers.MathUtils;

/**
 * Mode 0: measures the shared (external) storage off the UI thread and sets the memory card's
 * secondary bar to its used share.
 */
public final class StorageSizeTask extends AsyncTask<Integer, Integer, Integer> {
    public final StorageMemoryView view;
    public final int mode;

    public StorageSizeTask(StorageMemoryView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            long blockSize = stat.getBlockSizeLong();
            view.secondaryTotalBytes = stat.getBlockCountLong() * blockSize;
            view.secondaryUsedBytes = view.secondaryTotalBytes - stat.getAvailableBlocksLong() * blockSize;
            view.secondarySizeText = MathUtils.formatFileSize(stat.getAvailableBlocksLong() * blockSize);
        } catch (IllegalArgumentException e) {
            // If StatFs cannot read the path, the total is zeroed. onPostExecute treats a zero
            // total as no data and leaves the bar as it was.
            view.secondaryTotalBytes = 0;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (view.secondaryBar != null && view.secondaryTotalBytes > 0) {
            // The level runs from 0 to 10000, and the float cast avoids integer division. For
            // example, 32 GiB used of 128 GiB gives 2500.
            view.secondaryBar.setLevel((int) ((float) view.secondaryUsedBytes / view.secondaryTotalBytes * 10000.0F));
        }
    }
}
