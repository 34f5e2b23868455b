/*
 * Sidebar card that shows used and total space on the data partition as text, plus a clipped bar
 * whose fill and color follow the used share. updateStorageInfo reads StatFs and skips all view
 * updates when the formatted free size matches the last one shown. Otherwise it refreshes the
 * texts and the bar, then starts a StorageSizeTask on the shared thread pool. Taps on the label,
 * the bar or either text open the system internal storage settings.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import bindingsupport.BindingInflater;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.BaseContainer;
import app.nav.UiUtils;
import helpers.MathUtils;
import layoutbinding.StorageMemoryLayoutBinding;
import toasts.ToastUtils;

public class StorageMemoryView extends BaseContainer implements View.OnClickListener {
    public final StorageMemoryLayoutBinding binding;
    public final ClipDrawable usedBar;
    public final ClipDrawable secondaryBar;
    public long totalBytes;
    public long usedBytes;
    public String lastSizeText;
    public StorageSizeTask sizeTask;
    public long secondaryUsedBytes;
    public long secondaryTotalBytes;
    public String secondarySizeText;

    public StorageMemoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = (StorageMemoryLayoutBinding) BindingInflater.inflate(LayoutInflater.from(context),
                R.layout.sidebar_storage_memory_layout, this, true);
        // These casts throw if the image drawable is not a LayerDrawable or its progress layer is
        // not a ClipDrawable. A missing layer gives null, which updateStorageInfo checks before
        // use.
        usedBar = ((ClipDrawable) ((LayerDrawable) binding.usedBarImage.getDrawable()).findDrawableByLayerId(
                android.R.id.progress));
        secondaryBar = ((ClipDrawable) ((LayerDrawable) binding.secondaryBarImage.getDrawable()).findDrawableByLayerId(
                android.R.id.progress));
        binding.storageLabel.setOnClickListener(this);
        binding.usedBarImage.setOnClickListener(this);
        binding.usedText.setOnClickListener(this);
        binding.totalText.setOnClickListener(this);
        setPadding(0,
                UiUtils.dpToPx(12.0F, getResources().getDisplayMetrics()),
                0,
                UiUtils.dpToPx(12.0F, getResources().getDisplayMetrics()));
    }

    public final void updateStorageInfo() {
        String path = Environment.getDataDirectory().getAbsolutePath();
        StatFs stat = new StatFs(path);
        long availableBlocks = stat.getAvailableBlocks();
        long totalBlocks = stat.getBlockCountLong();
        long blockSize = stat.getBlockSize();
        totalBytes = totalBlocks * blockSize;
        usedBytes = (totalBlocks - availableBlocks) * blockSize;

        long availableBytes = availableBlocks * blockSize;
        String availableText = MathUtils.formatFileSize(availableBytes);
        // The check compares only the formatted free size, so changes that format the same leave
        // the texts, the bar and the task untouched. totalBytes and usedBytes have already been
        // updated by this point.
        if (TextUtils.equals(availableText, lastSizeText)) return;
        lastSizeText = availableText;

        StorageMemoryLayoutBinding binding = this.binding;
        binding.usedText.setText(MathUtils.formatFileSize(usedBytes));
        binding.totalText.setText("/ " + MathUtils.formatFileSize(totalBytes));

        Drawable d = usedBar;
        if (d != null) {
            // level ranges from 0 to 10000
            int usedLevel = (int) ((float) usedBytes / (float) totalBytes * 10000.0F);
            d.setLevel(usedLevel);
            // Usage above 90% and usage above 80% each get their own fixed color, and everything
            // else gets a third.
            if (usedLevel > 9000) {
                d.setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
            } else if (usedLevel > 8000) {
                d.setColorFilter(-737149, PorterDuff.Mode.SRC_IN);
            } else {
                d.setColorFilter(-16729497, PorterDuff.Mode.SRC_IN);
            }
        }

        // A new task is created on every refresh that gets past the early return, and it simply
        // replaces the previous reference.
        sizeTask = new StorageSizeTask(this, 0);
        sizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    public final void onClick(View view) {
        StorageMemoryLayoutBinding binding = this.binding;
        if (view == binding.storageLabel || view == binding.usedBarImage || view == binding.usedText
                || view == binding.totalText) {
            Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
            // When startActivitySafely reports failure, for example because no activity handles
            // the settings action, a toast with the unsupport string is shown instead.
            if (!UiUtils.startActivitySafely(getContext(), intent)) {
                ToastUtils.makeText(getContext(), R.string.unsupport, 0).show();
            }
        }
    }
}
