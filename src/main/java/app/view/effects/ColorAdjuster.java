/*
 * Builds one ColorMatrix from four settings and applies it to an ImageView as a color filter.
 * applyToView resets the matrix to identity, then chains saturation, contrast, temperature and
 * brightness in that order with postConcat, each stage running only when its setting differs from
 * 1. matrixBuffer and tempMatrix are scratch space shared by the stages, so each stage rewrites
 * all 20 entries before use.
 */
package app.view.effects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ColorAdjuster {

    public final float[] matrixBuffer = new float[20];
    public final ColorMatrix matrix = new ColorMatrix();
    public final ColorMatrix tempMatrix = new ColorMatrix();

    /**
     * A value of 1 means no change; the checks use exact equality, so 0.9999 still builds a stage.
     */
    public float brightness = 1f;
    public float saturation = 1f;
    public float contrast = 1f;
    public float temperature = 1f;

    public final void applyToView(ImageView imageView) {
        var filterNeeded = false;
        matrix.reset();

        // change saturation
        if (saturation != 1f) {
            float m = 1f - saturation;

            float redLum = 0.2999f * m;
            float greenLum = 0.587f * m;
            float blueLum = 0.114f * m;

            // Each output channel mixes luminance weights scaled by 1 - saturation plus saturation
            // on its own channel, so 0 gives gray and 1 gives identity. The matrix was just reset
            // to identity, so set() here replaces it rather than combining.
            matrixBuffer[0] = redLum + saturation;
            matrixBuffer[1] = greenLum;
            matrixBuffer[2] = blueLum;
            matrixBuffer[3] = 0;
            matrixBuffer[4] = 0;
            matrixBuffer[5] = redLum;
            matrixBuffer[6] = greenLum + saturation;
            matrixBuffer[7] = blueLum;
            matrixBuffer[8] = 0;
            matrixBuffer[9] = 0;
            matrixBuffer[10] = redLum;
            matrixBuffer[11] = greenLum;
            matrixBuffer[12] = blueLum + saturation;
            matrixBuffer[13] = 0;
            matrixBuffer[14] = 0;
            matrixBuffer[15] = 0;
            matrixBuffer[16] = 0;
            matrixBuffer[17] = 0;
            matrixBuffer[18] = 1;
            matrixBuffer[19] = 0;
            matrix.set(matrixBuffer);
            filterNeeded = true;
        }

        // change contrast
        if (contrast != 1f) {
            // A plain scale with no offset, so contrast 1.2 multiplies every channel by 1.2 rather
            // than spreading values around mid-gray; alpha is kept.
            tempMatrix.setScale(contrast, contrast, contrast, 1f);
            matrix.postConcat(tempMatrix);
            filterNeeded = true;
        }

        // change color temperature
        if (temperature != 1f) {
            // The target is this 5000 K reference divided by the setting, in hundreds of kelvin: a
            // setting of 0.5 gives 100, and 2 gives 25.
            final float temperatureVal = 5000;

            float red, green, blue, temp;
            float divisor = 100;

            // target temperature in hundreds of kelvin; non-positive settings count as 0.01
            float kelvin = temperatureVal / (temperature <= 0 ? 0.01f : temperature) / divisor;

            //Calculate red
            if (kelvin > 66) {
                red = (float) Math.pow(kelvin - 60, -0.13320475816726685) * 329.69873f;
            } else {
                red = 255;
            }

            //Calculate green
            if (kelvin > 66) {
                green = (float) Math.pow(kelvin - 60, 0.07551485300064087) * 288.12216f;
            } else {
                green = (float) Math.log(kelvin) * 99.4708f - 161.11957f;
            }

            //Calculate blue
            if (kelvin < 66) {
                if (kelvin > 19) {
                    blue = (float) Math.log(kelvin - 10) * 138.51773f - 305.0448f;
                } else {
                    blue = 0;
                }
            } else {
                blue = 255;
            }

            // Clamp to the 0..255 range the curves work in; at kelvin 100, green comes out near
            // 381 and is cut to 255.
            red = Math.min(255, Math.max(red, 0));
            green = Math.min(255, Math.max(green, 0));
            blue = Math.min(255, Math.max(blue, 0));

            float diviRed, diviGreen, diviBlue;

            // The same curves evaluated at the reference point (50) give divisors of about 255,
            // 228 and 206, so the gains below are relative to 5000 K.
            temp = temperatureVal / divisor;
            diviRed = 255; //Calculate red

            //Calculate green
            diviGreen = (float) Math.log(temp) * 99.4708f - 161.11957f;

            //Calculate blue
            diviBlue = (float) Math.log(temp - 10) * 138.51773f - 305.0448f;

            diviRed = Math.min(255, Math.max(diviRed, 0));
            diviGreen = Math.min(255, Math.max(diviGreen, 0));
            diviBlue = Math.min(255, Math.max(diviBlue, 0));

            // Gains are not clamped after division: a setting of 0.5 gives about 0.79, 1.12 and
            // 1.24 (cooler), and 2 gives 1.0, 0.70 and 0.34 (warmer).
            red = red / diviRed;
            green = green / diviGreen;
            blue = blue / diviBlue;

            matrixBuffer[0] = red;
            matrixBuffer[1] = 0;
            matrixBuffer[2] = 0;
            matrixBuffer[3] = 0;
            matrixBuffer[4] = 0;
            matrixBuffer[5] = 0;
            matrixBuffer[6] = green;
            matrixBuffer[7] = 0;
            matrixBuffer[8] = 0;
            matrixBuffer[9] = 0;
            matrixBuffer[10] = 0;
            matrixBuffer[11] = 0;
            matrixBuffer[12] = blue;
            matrixBuffer[13] = 0;
            matrixBuffer[14] = 0;
            matrixBuffer[15] = 0;
            matrixBuffer[16] = 0;
            matrixBuffer[17] = 0;
            matrixBuffer[18] = 1;
            matrixBuffer[19] = 0;

            tempMatrix.set(matrixBuffer);
            matrix.postConcat(tempMatrix);
            filterNeeded = true;
        }

        // change brightness
        if (brightness != 1f) {
            // Applied last, so it scales the channels already adjusted by the earlier stages.
            matrixBuffer[0] = brightness;
            matrixBuffer[1] = 0;
            matrixBuffer[2] = 0;
            matrixBuffer[3] = 0;
            matrixBuffer[4] = 0;
            matrixBuffer[5] = 0;
            matrixBuffer[6] = brightness;
            matrixBuffer[7] = 0;
            matrixBuffer[8] = 0;
            matrixBuffer[9] = 0;
            matrixBuffer[10] = 0;
            matrixBuffer[11] = 0;
            matrixBuffer[12] = brightness;
            matrixBuffer[13] = 0;
            matrixBuffer[14] = 0;
            matrixBuffer[15] = 0;
            matrixBuffer[16] = 0;
            matrixBuffer[17] = 0;
            matrixBuffer[18] = 1;
            matrixBuffer[19] = 0;

            tempMatrix.set(matrixBuffer);
            matrix.postConcat(tempMatrix);
            filterNeeded = true;
        }

        // clearColorFilter drops any filter left by an earlier call, so setting everything back to
        // 1 restores the plain image.
        if (filterNeeded) {
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            imageView.clearColorFilter();
        }
    }
}
