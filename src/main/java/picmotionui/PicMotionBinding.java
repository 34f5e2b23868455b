/*
 * Builds the picture-motion screen's views in code as one vertical column: hint, pick button,
 * texture view, motion view, play bar and speed bar, from top to bottom.
 */
package picmotionui;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortadex.picmotion.TextureCoordinateView;
import com.tortadex.views.PlayView;
import com.welrovan.plauncher.R;

import motion.MotionView;

/** Views of the picture-motion screen (stands for the generated binding; built in code). */
public final class PicMotionBinding {
    public final LinearLayout root;
    public final MotionView motionView;
    /** The motion preview, redrawn when a new picture is picked (the motion view). */
    public final MotionView previewView;
    public final PlayView playView;
    public final SeekBar speedSeekBar;
    public final TextView hintView;
    public final Button pickButton;
    public final TextureCoordinateView textureView;

    public PicMotionBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        motionView = new MotionView(context);
        // previewView and motionView are one object, so a redraw through either name acts on the
        // same view.
        previewView = motionView;
        playView = new PlayView(context);
        speedSeekBar = new SeekBar(context);
        hintView = new TextView(context);
        hintView.setText(R.string.pic_motion_hint);
        pickButton = new Button(context);
        pickButton.setText(R.string.pic_motion_pick);
        textureView = new TextureCoordinateView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the texture and motion views get height 0
        // with weight 1, so they split the height left after the fixed rows equally.
        root.addView(hintView, new LinearLayout.LayoutParams(-1, -2));
        root.addView(pickButton, new LinearLayout.LayoutParams(-1, -2));
        root.addView(textureView, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(motionView, new LinearLayout.LayoutParams(-1, 0, 1f));
        // The play view is 24 raw pixels high, not scaled by density.
        root.addView(playView, new LinearLayout.LayoutParams(-1, 24));
        root.addView(speedSeekBar, new LinearLayout.LayoutParams(-1, -2));
    }
}
