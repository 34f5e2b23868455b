/*
 * Fits the picked bitmap centred into the view through one matrix, rebuilt by fit() before every
 * touch and draw. A tap goes through the inverted matrix to bitmap pixels and is stored as a 0..1
 * fraction, and drawing maps the fraction back, so points stay put when the view resizes.
 */
package com.tortadex.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The picked picture, fitted into the view, with the motion points placed on it. Points are kept
 * as texture coordinates (0..1 of the picture); a tap on the picture adds one and selects it.
 */
public class TextureCoordinateView extends View {
    public final ArrayList<PointF> points = new ArrayList<>();
    public PointF selectedPoint;
    public Bitmap bitmap;
    public PicMotionActivity activity;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureCoordinateView(Context context) {
        super(context);
    }

    /** A new picture: it is fitted again at the next draw. */
    public void onBitmapChanged() {
        invalidate();
    }

    private void fit() {
        // CENTER keeps the aspect ratio: a 200x100 bitmap in a 400x400 view scales by 2 to
        // 400x200, with 100 px bands above and below.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a bitmap, every event is consumed so the gesture keeps arriving; without one,
        // touches pass on.
        if (bitmap == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return bitmap != null;
        }
        fit();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] xy = {event.getX(), event.getY()};
        inverse.mapPoints(xy);
        // Taps in the bands land outside the bitmap and add nothing: in the 400x400 example, a tap
        // at (200, 50) maps to y = -25.
        if (xy[0] >= 0 && xy[1] >= 0 && xy[0] <= bitmap.getWidth() && xy[1] <= bitmap.getHeight()) {
            selectedPoint = new PointF(xy[0] / bitmap.getWidth(), xy[1] / bitmap.getHeight());
            points.add(selectedPoint);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        fit();
        canvas.drawBitmap(bitmap, matrix, null);
        for (PointF point : points) {
            float[] xy = {point.x * bitmap.getWidth(), point.y * bitmap.getHeight()};
            matrix.mapPoints(xy);
            // Compared by identity, so only the point object last added is drawn red.
            paint.setColor(point == selectedPoint ? Color.RED : Color.WHITE);
            canvas.drawCircle(xy[0], xy[1], 12, paint);
        }
    }
}
