/*
 * Shows a bitmap fitted and centred, lays a CropOverlayView over it, and maps the overlay's window
 * back to bitmap pixels. The overlay's bitmapRect has to match where the image lies on screen. For
 * that reason setImageBitmap and onLayout re-initialise the window from imageRect, and
 * setAspectRatio re-initialises it from the stored rect. getCroppedImage divides view pixels by
 * the fit scale to get bitmap pixels.
 */
package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/** An image shown whole (fit centre) with a crop window over it; getCroppedImage cuts the window out of the bitmap. */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Before the first layout the width is zero; onLayout then sets up the window instead.
        if (getWidth() > 0) {
            cropOverlayView.initCropWindow(imageRect());
            cropOverlayView.invalidate();
        }
    }

    /** The crop window's aspect ratio; the window is laid out again if it already was. */
    public void setAspectRatio(int aspectX, int aspectY) {
        cropOverlayView.aspectX = aspectX;
        cropOverlayView.aspectY = aspectY;
        if (cropOverlayView.initialized) {
            // Reuses the stored image rectangle, so a ratio change keeps the window within the
            // same image area.
            cropOverlayView.initCropWindow(cropOverlayView.bitmapRect);
            cropOverlayView.invalidate();
        }
    }

    /** The part of the bitmap under the crop window, or null with no bitmap. */
    public Bitmap getCroppedImage() {
        Rect shown = cropOverlayView.bitmapRect;
        if (bitmap == null || shown.width() <= 0 || shown.height() <= 0) {
            // Without a shown area there is no scale to use, so the whole bitmap, or null, comes
            // back.
            return bitmap;
        }
        // One scale serves both axes because fit centre keeps the aspect ratio. For example, a
        // 2000-pixel-wide bitmap shown 500 wide gives 4, so a window 100 px from the image's left
        // edge starts at bitmap x 400.
        float scale = (float) bitmap.getWidth() / shown.width();
        int left = Math.max(0, Math.round((cropOverlayView.cropRect.left - shown.left) * scale));
        int top = Math.max(0, Math.round((cropOverlayView.cropRect.top - shown.top) * scale));
        // Width and height are cut to what remains of the bitmap, so rounding cannot run past its
        // edge.
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropOverlayView.cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropOverlayView.cropRect.height() * scale));
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-initialising on a size change keeps the window over the image; it also runs once at
        // the first layout.
        if (changed || !cropOverlayView.initialized) {
            cropOverlayView.initCropWindow(imageRect());
        }
    }

    /** Where the fit-centred bitmap lies in this view, or the whole view with no bitmap. */
    private Rect imageRect() {
        int width = getWidth();
        int height = getHeight();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return new Rect(0, 0, width, height);
        }
        // Takes the smaller ratio, as fit centre does. For example, a 1000x500 bitmap in a 500x500
        // view scales by 0.5 and shows as 500x250 with top 125.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int shownWidth = Math.round(bitmap.getWidth() * scale);
        int shownHeight = Math.round(bitmap.getHeight() * scale);
        int left = (width - shownWidth) / 2;
        int top = (height - shownHeight) / 2;
        return new Rect(left, top, left + shownWidth, top + shownHeight);
    }
}
