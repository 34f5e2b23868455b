/*
 * Draws a filled pie wedge over the image, centered in the view, whose sweep and color come from
 * an angle the caller sets. setProgressAngle picks the paint color and asks for a redraw.
 * onSizeChanged records the size that onDraw uses to center and scale the wedge.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

public class StorageCustomImageView extends ImageView {
    public final Paint paint = new Paint();
    public final RectF arcBounds;
    public int progressAngle, width, height;

    public StorageCustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        arcBounds = new RectF();
    }

    /**
     * Angles up to 180 use battery_hight_color, angles above 180 up to 270 use
     * battery_middle_color, and larger ones use battery_low_color. For example, 270 still gets the
     * middle color and 271 the low one.
     */
    public final void setProgressAngle(int progressAngle) {
        if (progressAngle <= 180) {
            this.paint.setColor(this.getResources().getColor(R.color.battery_hight_color));
        } else if (progressAngle > 180 && progressAngle <= 270) {
            this.paint.setColor(this.getResources().getColor(R.color.battery_middle_color));
        } else {
            this.paint.setColor(this.getResources().getColor(R.color.battery_low_color));
        }

        this.progressAngle = progressAngle;
        this.invalidate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate((float) this.width / 2.0f, (float) this.height / 2.0f);
        // Before the first size change, width and height are 0, so the wedge has zero radius. For
        // a 100x80 view the radius is 80 / 2.585, about 30.9 px.
        float radius = (float) ((double) Math.min(this.width, this.height) / 2.585D);
        float radiusNeg = radius * -1.0f;
        this.arcBounds.set(radiusNeg, radiusNeg, radius, radius);
        // A start angle of 270 is the top of the circle, and the sweep runs clockwise;
        // useCenter=true closes the arc into a wedge from the center.
        canvas.drawArc(this.arcBounds, 270.0f, this.progressAngle, true, this.paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }
}
