/*
 * Holds the crop window in view pixels and keeps it inside bitmapRect. initCropWindow sizes and
 * centres it, touch moves shift it without resizing, and onDraw dims everything outside it and
 * outlines it. The owning view reads cropRect to cut the bitmap, and it has to call initCropWindow
 * before moves are clamped to a real image area.
 */
package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the image: the area outside it is dimmed, and a drag moves it within
 * the image's rectangle (bitmapRect, in view pixels). With fixAspectRatio the window keeps
 * aspectX:aspectY; guidelines 0 draws none, anything else draws the thirds.
 */
public class CropOverlayView extends View {
    public boolean fixAspectRatio;
    /**
     * Set by initCropWindow; the owner checks it to know whether the window has already been
     * placed.
     */
    public boolean initialized;
    public Rect bitmapRect = new Rect();
    public int guidelines = 1;
    public int aspectX = 1;
    public int aspectY = 1;
    public final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The last touch position, so each move event shifts the window by the distance since the
     * previous event.
     */
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        super(context);
        dimPaint.setColor(0xaa000000);
        linePaint.setColor(0xffffffff);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Sets the window to the largest rectangle of the aspect ratio centred in the image, or the whole image. */
    public void initCropWindow(Rect rect) {
        bitmapRect = rect;
        initialized = true;
        cropRect.set(rect);
        // Without a fixed ratio, or with a zero size, the window stays the whole image.
        if (fixAspectRatio && aspectX > 0 && aspectY > 0 && rect.width() > 0 && rect.height() > 0) {
            float ratio = (float) aspectX / aspectY;
            // When the image is wider than the ratio, the full height is kept and the width is
            // cut. For example, 800x400 at 1:1 gives a 400x400 window with left 200.
            if ((float) rect.width() / rect.height() > ratio) {
                float width = rect.height() * ratio;
                cropRect.left = rect.centerX() - width / 2;
                cropRect.right = cropRect.left + width;
            } else {
                float height = rect.width() / ratio;
                cropRect.top = rect.centerY() - height / 2;
                cropRect.bottom = cropRect.top + height;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The step is clamped so the window's edges never pass the image's. For example, with
            // 10 px left to the right edge, a 30 px drag moves 10.
            float dx = Math.max(bitmapRect.left - cropRect.left, Math.min(bitmapRect.right - cropRect.right, event.getX() - lastX));
            float dy = Math.max(bitmapRect.top - cropRect.top, Math.min(bitmapRect.bottom - cropRect.bottom, event.getY() - lastY));
            cropRect.offset(dx, dy);
            invalidate();
        }
        // Recorded for every action, including down, so the first move measures from where the
        // finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bands surround the window: full width above and below, then the sides between top
        // and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, linePaint);
        if (guidelines != 0) {
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 give lines at one third and two thirds of each side.
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, linePaint);
            }
        }
    }
}
