package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.videoclip.VideoClipActivity;
import com.welrovan.plauncher.R;

/**
 * Told when a video export ends; kind picks the screen target is. Kind 13: the clip screen
 * (VideoClipActivity), which hands the clip's path back to its caller, or shows that clipping
 * failed. Called from the export's thread; the screen is updated on its UI thread.
 */
public class ActivityCallback {
    public final Object target;
    public final int kind;

    public ActivityCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onExportFinished(String outputPath) {
        VideoClipActivity activity = (VideoClipActivity) target;
        activity.runOnUiThread(() -> {
            activity.dismissLoading();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("video_path", outputPath));
            activity.finish();
        });
    }

    public void onExportFailed(Exception e) {
        VideoClipActivity activity = (VideoClipActivity) target;
        activity.runOnUiThread(() -> {
            activity.dismissLoading();
            Toast.makeText(activity, R.string.toast_clip_fail, Toast.LENGTH_SHORT).show();
        });
    }
}
