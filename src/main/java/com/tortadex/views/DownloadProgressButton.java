package com.tortadex.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The preview's download/apply button: state 0 is ready, 1 downloading (showing the progress),
 * 3 downloaded.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public int state;
    public int progress;
    /** Values that the button's animators (search.card.ViewAnimationListener) store by index. */
    public final float[] animatedValues = new float[4];

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        if (state != 1) {
            setText(state == 3 ? "Apply" : "Download");
        }
    }

    public void setProgress(String text, int progress) {
        this.state = 1;
        this.progress = progress;
        setText(text + progress + "%");
    }
}
