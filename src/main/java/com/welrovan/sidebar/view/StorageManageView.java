/*
 * Sidebar card that shows free space on the data partition as text, next to a ring whose wedge
 * covers the used share. The constructor inflates storage_image_layout into itself, colors the
 * text and tip icon, and applies a compact layout when the sidebar style is 2.
 * showAvailableStorage reads StatFs through computeAvailableBytes, which also fills totalBytes and
 * usedBytes, then hands the used fraction to StorageCustomImageView as an angle.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.BaseContainer;

import helpers.MathUtils;
import settings.SidebarPrefs;
import utils.DeviceUtils;
import utils.SidebarUtils;

public class StorageManageView extends BaseContainer {
    public final StorageCustomImageView storageImage;
    public final TextView availedStorageText;
    public final ImageView storageTips;
    public final View storageBody;
    public final Context context;
    public final LinearLayout availedStorageTextLayout;
    public long totalBytes;
    public long usedBytes;
    public String storagePath;

    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.storage_image_layout,
                this);
        storageImage = findViewById(R.id.storage_image);
        availedStorageText = findViewById(R.id.availed_storage);
        storageTips = findViewById(R.id.storage_tips);
        storageBody = findViewById(R.id.storage_body);
        availedStorageTextLayout = findViewById(R.id.availed_storage_text_layout);

        int textColor = SidebarUtils.getTextColor(context);
        // -1 is taken to mean no custom color and falls back to white; the style 2 branch below
        // may replace that fallback with the card text color.
        if (textColor != -1) {
            availedStorageText.setTextColor(textColor);
            storageTips.setColorFilter(textColor);
        } else {
            availedStorageText.setTextColor(Color.WHITE);
            storageTips.setColorFilter(Color.WHITE);
        }
        storageImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.storage_reveal_image));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ((MarginLayoutParams) availedStorageTextLayout.getLayoutParams()).leftMargin = SidebarUtils.dpToPx(14.0F, metrics);
        ((MarginLayoutParams) storageImage.getLayoutParams()).leftMargin = SidebarUtils.dpToPx(0.0F, metrics);

        // Style 2 gives the ring a translucent grey tint, 6 dp padding and a 44 dp tall body. The
        // card text color replaces white only when no custom color was set.
        if (SidebarPrefs.getSidebarStyle(context) == 2) {
            ViewCompat.setBackgroundTintList(storageImage, ColorStateList.valueOf(0x30666666));
            if (textColor == -1) {
                availedStorageText.setTextColor(getResources().getColor(R.color.sidebar_card_text_color));
                storageTips.setColorFilter(getResources().getColor(R.color.sidebar_card_text_color));
            }

            DisplayMetrics dm = getResources().getDisplayMetrics();
            boolean deviceFlag = DeviceUtils.deviceFlag;
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, dm));
            storageImage.setPadding(padding, padding, padding, padding);

            ((MarginLayoutParams) storageBody.getLayoutParams()).height = Math.round(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44.0f, getResources().getDisplayMetrics()));
        }
    }

    /**
     * Side effect: sets totalBytes and usedBytes, which callers read afterwards. The counts are
     * multiplied as long. For example, 1,000,000 blocks of 4096 bytes with 250,000 available gives
     * a total of 4,096,000,000, used 3,072,000,000, and returns 1,024,000,000.
     */
    public final long computeAvailableBytes(String path) {
        StatFs stat = new StatFs(path);
        long availableBlocks = stat.getAvailableBlocks();
        long totalBlocks = stat.getBlockCountLong();
        long blockSize = stat.getBlockSize();
        totalBytes = totalBlocks * blockSize;
        usedBytes = (totalBlocks - availableBlocks) * blockSize;
        return availableBlocks * blockSize;
    }

    /** Shows the data partition's free space as text and its used share as the ring's angle. */
    public final void showAvailableStorage() {
        long free = computeAvailableBytes(Environment.getDataDirectory().getAbsolutePath());
        availedStorageText.setText(MathUtils.formatFileSize(free));
        // A zero total is skipped to avoid dividing by zero, and the ring keeps its previous
        // angle. Example: 48 of 64 GB used is 0.75 * 360 = 270 degrees, the last angle drawn in
        // the middle color.
        if (totalBytes > 0) {
            storageImage.setProgressAngle((int) ((float) usedBytes / totalBytes * 360));
        }
    }
}
