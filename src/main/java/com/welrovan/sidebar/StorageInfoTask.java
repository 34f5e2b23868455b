/*
 * Gathers data-partition storage figures and the launcher app count on a background thread, then
 * shows free space, app count and a used-space ring in StorageManageActivity. The fields are
 * written in doInBackground and read in onPostExecute, which runs on the UI thread after it.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.RingDrawable;

import java.text.DecimalFormat;
import java.util.List;

public final class StorageInfoTask extends AsyncTask<Integer, Integer, Integer> {

    public long freeBytes;
    public long totalBytes;
    public long usedBytes;
    public int appCount;

    public final StorageManageActivity activity;

    public StorageInfoTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Integer doInBackground(Integer... params) {
        // Block counts and free space of the data partition
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long availableBlocks = stat.getAvailableBlocks();
        // totalBytes and usedBytes hold block counts, not bytes; only their ratio is used, so the
        // unit cancels. freeBytes is converted to bytes.
        totalBytes = stat.getBlockCountLong();
        usedBytes = totalBytes - availableBlocks;
        freeBytes = availableBlocks * stat.getBlockSize();
        // Number of launchable apps
        int count = 0;
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Any failure while querying leaves the count at 0 instead of stopping the task.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 1);
            if (list != null) {
                count = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        appCount = count;
        // The result is unused; the figures pass through fields.
        return null;
    }

    @Override
    public final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (activity.storageText != null) {
            DecimalFormat formatter = new DecimalFormat("###0.0");
            // Dividing by 1024 three times gives GiB, so 5368709120 free bytes show as "5.0".
            String storageFree = formatter.format(freeBytes / 1024.0
                    / 1024.0 / 1024.0);
            activity.storageText.setText(storageFree);
        }

        if (activity.installedAppsText != null) {
            activity.installedAppsText.setText(String
                    .format(activity
                            .getResources()
                            .getString(R.string.sidebar_installed_app), appCount));
        }

        RingDrawable ringDrawable = activity.ringDrawable;
        if (ringDrawable != null && activity.chartContainer != null) {
            // The used share of blocks becomes a ring angle: 750 used out of 1000 blocks gives
            // 0.75 times 360, which is 270 degrees.
            int angle = (int) ((float) usedBytes / totalBytes * 360);
            ringDrawable.sweepAngle = angle;
            ringDrawable.invalidateSelf();
        }
    }
}
