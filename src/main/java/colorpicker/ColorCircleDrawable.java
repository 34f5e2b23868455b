/*
 * Draws a round color swatch inside its bounds: a tiled bitmap backdrop painted only when the
 * color is not fully opaque, a thin outline, and a disc of the color on top. The constructor fills
 * the three paints differently for mode 1 than for any other mode. draw, setAlpha and
 * setColorFilter switch on mode 0 versus other values, so each mode uses its paints in matching
 * roles. The color is set in the constructor, and the drawable always reports itself stateful and
 * translucent.
 */
package colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welrovan.plauncher.R;

public final class ColorCircleDrawable extends Drawable {
    /**
     * Outline stroke paint in mode 0; tiled bitmap backdrop in mode 1.
     */
    public final Paint checkerPaint;
    /**
     * Tiled bitmap backdrop in mode 0; colored disc paint in mode 1.
     */
    public final Paint fillPaint;
    /**
     * Colored disc paint in mode 0; outline stroke paint in mode 1.
     */
    public final Paint ringPaint;
    /**
     * Its alpha channel decides in draw whether the backdrop is painted.
     */
    public int color;
    // Drawing variant chosen in the constructor; the paints play different roles per variant.
    public final int mode;

    /**
     * Returns false for every state set, so state changes never report a visual change.
     */
    public final boolean onStateChange(int[] paramArrayOfInt) {
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    public final boolean isStateful() {
        switch (mode) {
            case 0:
                return true;

            default:
                return true;
        }
    }

    public final int getOpacity() {
        switch (mode) {
            case 0:
                return PixelFormat.TRANSLUCENT;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Mode 0 applies the alpha only to the outline and backdrop paints, so the colored disc keeps
     * its own alpha, and it does not request a redraw. Other modes apply it to ringPaint and
     * checkerPaint and then invalidate. In mode 1 those two are also the outline and the backdrop.
     */
    public final void setAlpha(int paramInt) {
        switch (mode) {
            case 0:
                checkerPaint.setAlpha(paramInt);
                fillPaint.setAlpha(paramInt);
                break;
            default:
                ringPaint.setAlpha(paramInt);
                checkerPaint.setAlpha(paramInt);
                invalidateSelf();
                break;
        }
    }

    /**
     * Uses the same paint choice as setAlpha, so in modes 0 and 1 the colored disc paint gets no
     * filter.
     */
    public final void setColorFilter(ColorFilter paramColorFilter) {
        switch (mode) {
            case 0:
                checkerPaint.setColorFilter(paramColorFilter);
                fillPaint.setColorFilter(paramColorFilter);
                break;
            default:
                ringPaint.setColorFilter(paramColorFilter);
                checkerPaint.setColorFilter(paramColorFilter);
                invalidateSelf();
                break;
        }
    }

    /**
     * Mode 1 takes the first case, and every other value, 0 included, takes the default branch.
     * Each branch loads its own backdrop bitmap as a repeating shader and gives the disc paint a
     * stroke width of 2 × density. That paint keeps the default fill style, so draw uses the width
     * only to inset the disc.
     */
    public ColorCircleDrawable(Resources resources, int color, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                Bitmap localBitmap = ((BitmapDrawable) resources
                        .getDrawable(R.drawable.colorpicker_alpha)).getBitmap();
                Paint localPaint = new Paint();
                localPaint.setAntiAlias(true);
                localPaint.setStyle(Paint.Style.STROKE);
                checkerPaint = localPaint;
                localPaint = new Paint();
                localPaint.setAntiAlias(true);
                localPaint.setShader(new BitmapShader(localBitmap, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT));
                fillPaint = localPaint;
                localPaint = new Paint();
                localPaint.setAntiAlias(true);
                localPaint.setStrokeWidth(2.0F * resources.getDisplayMetrics().density);
                localPaint.setColor(color);
                ringPaint = localPaint;
                this.color = color;
                ringPaint.setColor(color);
                invalidateSelf();
                return;
            case 1:
                Paint localPaint2 = new Paint();
                localPaint2.setAntiAlias(true);
                localPaint2.setStyle(Paint.Style.STROKE);
                ringPaint = localPaint2;
                Bitmap localBitmap2 = ((BitmapDrawable) resources.getDrawable(R.drawable.colorpicker_item_alpha,
                        null)).getBitmap();
                BitmapShader localBitmapShader = new BitmapShader(localBitmap2,
                        Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                checkerPaint = new Paint();
                checkerPaint.setAntiAlias(true);
                checkerPaint.setShader(localBitmapShader);
                Paint localPaint3 = new Paint();
                localPaint3.setAntiAlias(true);
                localPaint3.setStrokeWidth(resources.getDisplayMetrics().density * 2.0F);
                fillPaint = localPaint3;
                this.color = color;
                fillPaint.setColor(color);
                invalidateSelf();
                break;
        }
    }

    public final void draw(Canvas canvas) {
        Rect rect;
        float f1;
        float f2;
        float f3;
        switch (mode) {
            case 0:
                // Example: bounds of 100×60 at density 2 give radius 60/2 = 30. The outline is
                // drawn at 29, the backdrop at 28.4, and the disc at 29 − 4/2 = 27.
                rect = getBounds();
                int m = rect.centerX();
                int n = rect.centerY();
                int i1 = Math.min(rect.width(), rect.height()) / 2;
                // The backdrop is painted only for alpha below 255, and it sits 0.6 px inside the
                // outline radius.
                if (Color.alpha(color) < 255) {
                    canvas.drawCircle(m, n, i1 - 1 - 0.6F, fillPaint);
                }
                f1 = m;
                f2 = n;
                f3 = i1 - 1;
                canvas.drawCircle(f1, f2, f3, checkerPaint);
                // The disc radius is reduced by half the stroke width so the disc sits inside the
                // outline.
                if (ringPaint != null) {
                    canvas.drawCircle(f1, f2, f3 - ringPaint.getStrokeWidth() / 2.0F, ringPaint);
                }
                break;
            default:
                rect = getBounds();
                // In this path, empty bounds draw nothing, and the radius already includes the
                // one-pixel inset.
                if (!rect.isEmpty()) {
                    int i = rect.centerX();
                    int i2 = rect.centerY();
                    int i3 = Math.min(rect.width(), rect.height()) / 2 - 1;
                    if (Color.alpha(color) < 255) {
                        canvas.drawCircle(i, i2, i3 - 0.6F, checkerPaint);
                    }
                    float f = i3;
                    canvas.drawCircle(i, i2, f, ringPaint);
                    if (fillPaint != null)
                        canvas.drawCircle(i, i2, f - fillPaint.getStrokeWidth() / 2.0F, fillPaint);
                }
                break;
        }
    }
}
