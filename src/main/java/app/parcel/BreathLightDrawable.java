/*
 * Draws a pulsing gradient glow along the left and right edges of its bounds. setColors turns each
 * input colour into a pair of a brightened copy and the original. draw steps through those pairs
 * on a timer of duration milliseconds and turns the elapsed time into a fraction. The interpolator
 * turns that fraction into the paint alpha, and buildPath traces a curved shape on each side,
 * which is filled with a horizontal gradient. paint, path, interpolator, colorSteps, size, offset
 * and scale must be set before draw, and release nulls most of them.
 */
package app.parcel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.tortadex.rgbLight.BreathLightItem;

import effect.BaseDrawable;
import graphics.ColorUtils;
import interpolator.Interpolator2;
import util.StringUtils;

public final class BreathLightDrawable extends BaseDrawable {
    public Context context;
    public int duration;
    public float fraction;
    public Interpolator2 interpolator;
    /**
     * Each entry holds two colours, the lightened one at index 0 and the caller's original at
     * index 1; stepIndex picks the pair drawn now.
     */
    public int[][] colorSteps;
    public BreathLightItem item;
    public int offset;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int stepIndex;

    public float scale;
    /**
     * Wall-clock time at which the current step started; 0 means the next draw starts a new step.
     */
    public long lastTime;

    /**
     * Lightens each colour in HSL space by 0.2 and converts it back by hand, keeping the original
     * beside it. The result replaces any earlier steps.
     */
    public final void setColors(int[] colors) {
        int length = colors.length;
        this.colorSteps = new int[length][];
        for (int index = 0; index < length; index++) {
            int[] step = this.colorSteps[index] = new int[2];
            int color = colors[index];
            // Its result is discarded, and Color.rgb below builds an opaque colour, so the input
            // alpha reaches only step[1].
            Color.alpha(color);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            float[] hsl = new float[3];
            ColorUtils.rgbToHsl(red, green, blue, hsl);
            // Brighten the lightness by 0.2, capped at 1
            float lightness = Math.min(hsl[2] += 0.2f, 1.0f);
            hsl[2] = lightness;
            float hue = hsl[0];
            float saturation = hsl[1];
            // Convert the brightened HSL value back to RGB
            float chroma = (1.0f - Math.abs(lightness * 2.0f - 1.0f)) * saturation;
            float match = lightness - 0.5f * chroma;
            // Example for pure red at HSL (0, 1, 0.5): lightness becomes 0.7, chroma (1 - |1.4 -
            // 1|) * 1 = 0.6, match 0.7 - 0.3 = 0.4, second (1 - |0 - 1|) * 0.6 = 0.
            float second = (1.0f - Math.abs(hue / 60.0f % 2.0f - 1.0f)) * chroma;
            int newBlue;
            int newRed;
            int newGreen;
            // Picks the 60-degree hue sector; a hue of exactly 360 gives 6 and is handled like
            // sector 5, and any other value falls to black.
            switch ((int) hue / 60) {
                case 0:
                    newRed = StringUtils.roundScaledSum(chroma, match, 255.0f);
                    newGreen = StringUtils.roundScaledSum(second, match, 255.0f);
                    newBlue = Math.round(match * 255.0f);
                    break;
                case 1:
                    newRed = StringUtils.roundScaledSum(second, match, 255.0f);
                    newGreen = StringUtils.roundScaledSum(chroma, match, 255.0f);
                    newBlue = Math.round(match * 255.0f);
                    break;
                case 2:
                    newRed = Math.round(match * 255.0f);
                    newGreen = StringUtils.roundScaledSum(chroma, match, 255.0f);
                    newBlue = StringUtils.roundScaledSum(second, match, 255.0f);
                    break;
                case 3:
                    newRed = Math.round(match * 255.0f);
                    newGreen = StringUtils.roundScaledSum(second, match, 255.0f);
                    newBlue = StringUtils.roundScaledSum(chroma, match, 255.0f);
                    break;
                case 4:
                    newRed = StringUtils.roundScaledSum(second, match, 255.0f);
                    newGreen = Math.round(match * 255.0f);
                    newBlue = StringUtils.roundScaledSum(chroma, match, 255.0f);
                    break;
                case 5:
                case 6:
                    newRed = StringUtils.roundScaledSum(chroma, match, 255.0f);
                    newGreen = Math.round(match * 255.0f);
                    newBlue = StringUtils.roundScaledSum(second, match, 255.0f);
                    break;
                default:
                    newBlue = 0;
                    newRed = 0;
                    newGreen = 0;
                    break;
            }
            // Index 0 gets the lighter colour, so each gradient starts light at the edge and ends
            // at the original colour toward the inside.
            step[0] = Color.rgb(ColorUtils.constrainChannel(newRed), ColorUtils.constrainChannel(newGreen),
                    ColorUtils.constrainChannel(newBlue));
            this.colorSteps[index][1] = colors[index];
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // With a duration of 0, the step and fraction never advance, and the glow keeps its
        // current pair and alpha.
        if (this.duration != 0) {
            if (this.lastTime == 0) {
                this.lastTime = System.currentTimeMillis();
            }
            long elapsed = System.currentTimeMillis() - this.lastTime;
            int duration = this.duration;
            // Example: with duration 1000 and 1200 ms elapsed, the next draw restarts timing,
            // moves to the next pair and uses fraction 0.
            if (elapsed > duration) {
                this.lastTime = 0L;
                this.stepIndex++;
                elapsed = 0;
            }
            // Wraps back to the first pair after the last one; it also catches an index left past
            // the end when setColors supplies fewer colours.
            if (this.stepIndex >= this.colorSteps.length) {
                this.stepIndex = 0;
            }
            this.fraction = ((float) elapsed) / duration;
        }
        this.paint.setStyle(Paint.Style.FILL);
        // The interpolated value sets the paint alpha, so an interpolation of 0.5 gives alpha 127.
        float interpolation = this.interpolator.getInterpolation(this.fraction) * 1.0f;
        this.paint.setAlpha((int) (255.0f * interpolation));
        int[][] steps = this.colorSteps;
        if (steps != null && steps.length > 0) {
            int[] step = steps[this.stepIndex];
            if (step != null && step.length >= 2) {
                buildPath(true);
                // The left gradient runs from x = 0 inward to x = offset along the vertical
                // centre; CLAMP keeps the end colour beyond offset.
                this.paint.setShader(new LinearGradient(0.0f, this.height / 2, this.offset, this.height / 2, step, (float[]) null, Shader.TileMode.CLAMP));
                canvas.drawPath(this.path, this.paint);
                buildPath(false);
                Paint paint = this.paint;
                float right = this.width;
                // Mirror of the left side: the gradient runs from the right edge inward by offset.
                paint.setShader(new LinearGradient(right, this.height / 2, right - this.offset, this.height / 2, step, (float[]) null, Shader.TileMode.CLAMP));
                canvas.drawPath(this.path, this.paint);
            }
        }
    }

    // Builds the curved light edge on the left or right side of the bounds.
    public final void buildPath(boolean left) {
        // Example: height 1000 and scale 0.5 give lightHeight 500, top 250, middle 500 and bottom
        // 750. With offset 40 on the left, both curves bend out to x = 40, then meet back on the
        // edge at x = 0.
        this.path.reset();
        int lightHeight = (int) (this.height * this.scale);
        int startX = left ? 0 : this.width;
        int top = (this.height - lightHeight) / 2;
        int controlX = left ? this.offset + startX : startX - this.offset;
        int middle = (lightHeight / 2) + top;
        float controlXf = controlX;
        this.path.moveTo(startX, top);
        this.path.quadTo(controlXf, StringUtils.addFraction(middle - top, 3.0f, 4.0f, top), controlXf, middle);
        if (!left) {
            startX = this.width;
        }
        int bottom = (this.height + lightHeight) / 2;
        this.path.quadTo(controlXf, StringUtils.addFraction(bottom - middle, 1.0f, 4.0f, middle), startX, bottom);
        // Closing joins the bottom point straight back to the top point along the edge, which
        // gives a filled lens shape.
        this.path.close();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void release() {
        // After release, draw must not run again, because paint, path and colorSteps are now null.
        this.context = null;
        this.item = null;
        this.path = null;
        this.paint = null;
        this.colorSteps = null;
    }

    @Override
    public final void setSize(int width, int height) {
        // Only records the size; both paths and gradients are rebuilt from these values on every
        // draw, so nothing else needs refreshing.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
        }
    }
}
