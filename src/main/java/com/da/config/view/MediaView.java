/*
 * Layers a centre-cropped ImageView and, above it, a VideoView, both filling the frame. The video
 * view starts GONE, so the image shows until something makes the video view visible.
 */
package com.da.config.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

/**
 * The creative area of the house ad: a picture (png, or a gif's first frame) or a video.
 */
public class MediaView extends FrameLayout {
    public final ImageView imageView;
    public final VideoView videoView;

    public MediaView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoView = new VideoView(context);
        videoView.setVisibility(View.GONE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showPng(File file) {
        // decodeFile runs on the calling thread. It returns null for a missing or undecodable
        // file, and passing null clears the image rather than throwing.
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    public void showGif(File file) {
        showPng(file);
    }
}
