package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;

import java.io.File;

import load.ThemeLoadTask;

/**
 * Preview of a video wallpaper: plays the video once it is on the device, at
 * externalFilesDir/VideoWallpaper/name.mp4. Its button downloads the video, then sets it
 * (ClickActionHandler mode 3, which comes into the build with the central group).
 */
public class VideoPreviewActivity extends AppCompatActivity {
    public VideoView videoView;
    public Activity thisActivity;
    public String videoPath;
    public String videoName;
    public String thumbnailUrl;
    public String videoUrl;
    public View downloadButton;
    public ThemeLoadTask downloadTask;
    public int position;

    public static void start(Context context, String previewUrl, String sourceUrl, String name, int position) {
        Intent intent = new Intent(context, VideoPreviewActivity.class)
                .putExtra("preview_url", previewUrl)
                .putExtra("source_url", sourceUrl)
                .putExtra("name", name)
                .putExtra("position", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview_activity);
        thisActivity = this;
        thumbnailUrl = getIntent().getStringExtra("preview_url");
        videoUrl = getIntent().getStringExtra("source_url");
        videoName = getIntent().getStringExtra("name");
        position = getIntent().getIntExtra("position", 0);
        videoPath = getExternalFilesDir(null) + File.separator + "VideoWallpaper/" + videoName + ".mp4";
        videoView = findViewById(R.id.video_view);
        downloadButton = findViewById(R.id.download);
        if (new File(videoPath).exists()) {
            play();
        }
    }

    /** Plays the downloaded video in a loop. */
    public void play() {
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }
}
