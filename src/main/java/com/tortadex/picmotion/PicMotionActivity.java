package com.tortadex.picmotion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.liveeffect.util.BackgroundTaskRunner;
import app.parcel.PreviewSeekListener;
import app.task.dispatch.DispatchRunnable;
import picmotionui.PicMotionBinding;
import widget.clock.ResultCallback;

/**
 * Picture-motion screen: the moving picture, its play bar (updated every 300 ms) and the speed
 * bar, inverted (progress = 20000 - saved speed time). The pick button picks the picture
 * (ResultCallback 0), which the texture view shows for placing the motion points.
 */
public class PicMotionActivity extends AppCompatActivity {
    public PicMotionBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable;
    public Bitmap bitmap;
    public boolean imageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new PicMotionBinding(this);
        setContentView(binding.root);
        int speedTime = BackgroundTaskRunner.getPrefs(this).getInt("pref_pic_motion_speed_time", 15000);
        binding.speedSeekBar.setMax(20000);
        binding.speedSeekBar.setProgress(20000 - speedTime);
        binding.motionView.renderer.animator.durationMs = speedTime;
        binding.playView.duration = (int) (speedTime * 0.8f);
        binding.speedSeekBar.setOnSeekBarChangeListener(new PreviewSeekListener(this, 3));
        progressRunnable = new DispatchRunnable(this, 1);
        handler.post(progressRunnable);
        binding.textureView.activity = this;
        ActivityResultLauncher<String> pick = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(this, 0));
        binding.pickButton.setOnClickListener(v -> pick.launch("image/*"));
    }

    /** The old points are gone with the old picture: the motion starts again. */
    public void onPointsCleared() {
        binding.motionView.renderer.animator.startTime = 0L;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
