package androidx.appcompat.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import java.io.IOException;

/**
 * The app's kind-dispatched click listener. Kind 12: the cropper's set
 * button cuts the crop window out of the image, scales it to the screen height and sets it as the
 * wallpaper, then closes the cropper with RESULT_OK.
 */
public class CropSetClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CropSetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 12) {
            return;
        }
        WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
        Bitmap cropped = activity.cropImageView.getCroppedImage();
        if (cropped == null) {
            Toast.makeText(activity, R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.scaledBitmap = activity.scaleBitmap(cropped);
        try {
            activity.wallpaperManager.setBitmap(activity.scaledBitmap);
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        } catch (IOException e) {
            Toast.makeText(activity, R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }
    }
}
