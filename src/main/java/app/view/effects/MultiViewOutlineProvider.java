/*
 * Gives one stored view a rounded-rectangle outline, reading the radius the way its class defines
 * it, picked by kind. Kind 0 is an ImageFilterButton using a percent of its shorter side. Kinds 1
 * and 2 are an ImageFilterView and a MotionButton using an absolute round value. Any other kind is
 * a RoundImageView using its cornerRadius field. A kind that does not match the stored view's
 * class makes the cast throw ClassCastException.
 */
package app.view.effects;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.utils.widget.MotionButton;

import com.tortadex.views.RoundImageView;

public final class MultiViewOutlineProvider extends ViewOutlineProvider {
    // selects which kind of view this provider rounds
    public final int kind;
    public final View view;

    public MultiViewOutlineProvider(int kind, View view) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch(kind) {
            case 0: {
                ImageFilterButton v = (ImageFilterButton)this.view;
                int width = v.getWidth();
                int height = v.getHeight();
                // The radius scales with the shorter side: 200x80 with round percent 0.5 gives 20.
                outline.setRoundRect(0, 0, width, height, (((Math.min(width, height) * v.getRoundPercent()) / 2.0F)));
                break;
            }
            case 1: {
                ImageFilterView v = (ImageFilterView)this.view;
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), v.getRound());
                break;
            }
            case 2: {
                MotionButton v = (MotionButton)this.view;
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), v.getRound());
                break;
            }
            default: {
                // Unlike the other cases, the bounds come from the measured size of the view being
                // outlined, while the radius still comes from the stored view.
                var r = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                outline.setRoundRect(r, ((RoundImageView)this.view).cornerRadius);
            }
        }
    }
}
