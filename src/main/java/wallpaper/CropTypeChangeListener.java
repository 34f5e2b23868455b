package wallpaper;

import android.widget.RadioGroup;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import display.DisplayUtils;

/**
 * Listener whose job is chosen by kind. Kind 1: the cropper's crop type: static is one screen
 * wide, static-scroll 1.1 screens and scroll two screens, each one screen high.
 */
public class CropTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CropTypeChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (kind != 1) {
            return;
        }
        WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
        if (checkedId == R.id.static_type) {
            activity.cropImageView.setAspectRatio(DisplayUtils.screenWidth, DisplayUtils.screenHeight);
        } else if (checkedId == R.id.static_scroll_type) {
            activity.cropImageView.setAspectRatio((int) (DisplayUtils.screenWidth * 1.1f), DisplayUtils.screenHeight);
        } else if (checkedId == R.id.scroll_type) {
            activity.cropImageView.setAspectRatio(DisplayUtils.screenWidth * 2, DisplayUtils.screenHeight);
        }
    }
}
