package picmotionui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tortadex.views.PlayView;

import motion.MotionView;

/** Views of the picture-motion screen (stands for the generated binding; built in code). */
public final class PicMotionBinding {
    public final LinearLayout root;
    public final MotionView motionView;
    public final PlayView playView;
    public final SeekBar speedSeekBar;

    public PicMotionBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        motionView = new MotionView(context);
        playView = new PlayView(context);
        speedSeekBar = new SeekBar(context);
        root.addView(motionView, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(playView, new LinearLayout.LayoutParams(-1, 24));
        root.addView(speedSeekBar, new LinearLayout.LayoutParams(-1, -2));
    }
}
