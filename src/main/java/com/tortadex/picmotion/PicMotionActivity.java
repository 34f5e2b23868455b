package com.tortadex.picmotion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.liveeffect.util.BackgroundTaskRunner;
import app.parcel.PreviewSeekListener;
import app.task.dispatch.DispatchRunnable;
import picmotionui.PicMotionBinding;

/**
 * Picture-motion screen: the moving picture, its play bar (updated every 300 ms) and the speed
 * bar, inverted (progress = 20000 - saved speed time).
 */
public class PicMotionActivity extends AppCompatActivity {
    public PicMotionBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable;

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
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
