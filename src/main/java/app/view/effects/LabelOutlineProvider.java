/*
 * Supplies a rounded-rectangle outline for one stored view, chosen by kind. Kind 0 treats the view
 * as an ImageFilterButton and uses its absolute round radius. Any other kind treats it as a
 * MotionLabel whose radius comes from its round percent. Both cases size the outline from the
 * stored view, not from the view passed to getOutline.
 */
package app.view.effects;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.MotionLabel;

public final class LabelOutlineProvider extends ViewOutlineProvider {
    // selects which kind of view this provider rounds
    public final int kind;
    public final View view;

    public LabelOutlineProvider(int kind, View view) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0: {
                // A stored view of another class makes this cast throw ClassCastException.
                ImageFilterButton v = (ImageFilterButton) this.view;
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), v.getRound());
                break;
            }
            default: {
                MotionLabel v = (MotionLabel) this.view;
                int width = v.getWidth();
                int height = v.getHeight();
                // 120x40 with round percent 1 gives radius 20, which fully rounds the ends.
                outline.setRoundRect(0, 0, width, height, (((Math.min(width, height) * v.getRoundPercent()) / 2.0F)));
            }
        }
    }
}
