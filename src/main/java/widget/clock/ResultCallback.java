/*
 * One object serves three callback interfaces with a single fixed target. Each method casts target
 * to the type it needs, so an instance works only for the callback that matches its target. back
 * needs a LiuDigtalClock, and onActivityResult needs a PicMotionActivity. onComplete needs a
 * CategoryStoreFragment when kind is 1 and a StoreFragment for any other kind. A mismatched target
 * throws ClassCastException.
 */
package widget.clock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.tortadex.picmotion.PicMotionActivity;
import com.tortadex.picmotion.TextureCoordinateView;
import com.weather.widget.LiuDigtalClock;

import java.io.FileNotFoundException;
import java.io.IOException;

import app.nav.BackCallback;
import app.widget.pager.OnCompleteCallback;
import androidx.activity.result.ActivityResultCallback;
import store.CategoryStoreFragment;
import store.StoreFragment;

public final class ResultCallback implements BackCallback, OnCompleteCallback, ActivityResultCallback {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void back(String text) {
        LiuDigtalClock.onBack((LiuDigtalClock) target, text);
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 1:
                ((CategoryStoreFragment) target).selectPage(0);
                return;
            default:
                ((StoreFragment) target).selectPage(2);
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        PicMotionActivity picMotionActivity = (PicMotionActivity) target;
        Uri uri = (Uri) result;
        // With no Uri, the activity finishes instead.
        if (uri != null) {
            uri.toString();
            // The hint and pick button are hidden before loading and shown again if the file
            // cannot be opened.
            picMotionActivity.binding.hintView.setVisibility(View.GONE);
            picMotionActivity.binding.pickButton.setVisibility(View.GONE);
            try {
                Bitmap bitmap;
                ParcelFileDescriptor descriptor = picMotionActivity.getContentResolver().openFileDescriptor(uri, "r");
                BitmapFactory.Options options = new BitmapFactory.Options();
                try {
                    // The descriptor is closed in finally whether or not decoding succeeds, and a
                    // failure to close is ignored.
                    bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                } finally {
                    try {
                        descriptor.close();
                    } catch (IOException ignored) {
                    }
                }
                picMotionActivity.bitmap = bitmap;
            } catch (FileNotFoundException e) {
                picMotionActivity.binding.hintView.setVisibility(View.VISIBLE);
                picMotionActivity.binding.pickButton.setVisibility(View.VISIBLE);
                return;
            }
            // After a load, the texture view drops its points and selection, redraws, and lets its
            // activity react before it receives the new bitmap; the preview is refreshed last.
            picMotionActivity.imageLoaded = true;
            TextureCoordinateView textureView = picMotionActivity.binding.textureView;
            Bitmap bitmap = picMotionActivity.bitmap;
            textureView.points.clear();
            textureView.selectedPoint = null;
            textureView.invalidate();
            // Notified only when the texture view has an activity attached.
            PicMotionActivity activity = textureView.activity;
            if (activity != null) {
                activity.onPointsCleared();
            }
            textureView.bitmap = bitmap;
            textureView.onBitmapChanged();
            picMotionActivity.binding.previewView.update();
        } else {
            picMotionActivity.finish();
        }
    }
}
