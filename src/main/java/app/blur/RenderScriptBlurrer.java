/*
 * Creates SQLite open helpers that keep their database files in the no-backup directory, and
 * separately blurs bitmaps with RenderScript. The constructor fixes which context both jobs use.
 * create checks the callback, the context and the name, then rebuilds the configuration with the
 * no-backup flag and hands it to the framework factory. blur shrinks the bitmap according to the
 * radius, runs the intrinsic blur on the small copy, and scales the result back to full size. It
 * returns null when UiUtils.isApi17 is false or when any step throws, and it always frees the
 * RenderScript objects afterwards.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;

import app.nav.UiUtils;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Serves both as a SupportSQLiteOpenHelper.Factory and as a bitmap blurrer.
 */
public final class RenderScriptBlurrer implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    /**
     * When type is 1 the given context is stored as is. Any other value stores the application
     * context instead.
     */
    public RenderScriptBlurrer(Context context, int type) {
        switch (type) {
            case 1:
                this.context = context;
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        Context context2 = this.context;
        if (context2 == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        String name = configuration.name;
        // A null or empty name skips this branch and ends in the exception below.
        if (!TextUtils.isEmpty(name)) {
            // Only the name and the callback are copied from the incoming configuration. Any other
            // settings on it are dropped.
            SupportSQLiteOpenHelper.Configuration noBackupConfig = SupportSQLiteOpenHelper.Configuration.builder(context2).name(name).callback(callback).noBackupDirectory(true).build();
            // The framework helper's constructor is package-private; the served factory builds it from the same values.
            return new FrameworkSQLiteOpenHelperFactory().create(noBackupConfig);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }

    public Bitmap blur(Bitmap source, float radius) {
        if (!UiUtils.isApi17) {
            return null;
        }
        Bitmap sourceDownscaled = null;
        Bitmap inputScaled = null;
        RenderScript renderScript = null;
        Allocation inputAllocation = null;
        Allocation outputAllocation = null;
        try {
            // Blur a downscaled copy, then scale the result back to the original size
            int originalWidth = source.getWidth();
            int originalHeight = source.getHeight();
            // A larger radius means a coarser copy. For example, radius 25 gives 25 / 4 = 6, so a
            // 1080x1920 source is blurred at 180x320. Any radius under 8 gives a factor of 1,
            // which means no shrinking.
            int inSampleSize = Math.max(1, ((int) radius) / 4);
            int width = Math.max(1, originalWidth / inSampleSize);
            int height = Math.max(1, originalHeight / inSampleSize);
            // Filtering is off for the downscale because the blur smooths the pixels anyway.
            inputScaled = Bitmap.createScaledBitmap(source, width, height, false);
            sourceDownscaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            renderScript = RenderScript.create(this.context);
            inputAllocation = Allocation.createFromBitmap(renderScript, inputScaled);
            // The output uses the same type as the input, so it has the downscaled size and the
            // same element format.
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
            if (UiUtils.isApi17) {
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                // ScriptIntrinsicBlur accepts radii only in (0, 25]. A value outside that range
                // throws, and the catch below then returns null.
                blur.setRadius(radius);
                blur.setInput(inputAllocation);
                blur.forEach(outputAllocation);
                blur.destroy();
            }
            outputAllocation.copyTo(sourceDownscaled);
            // Filtering is on for the upscale so the enlarged blur stays smooth.
            Bitmap result = Bitmap.createScaledBitmap(sourceDownscaled, originalWidth, originalHeight, true);
            // createScaledBitmap can return its input when the sizes already match. This check
            // keeps the returned bitmap from being recycled.
            if (sourceDownscaled != null && sourceDownscaled != result) {
                sourceDownscaled.recycle();
            }
            // With a factor of 1, inputScaled can be the caller's own bitmap, which must not be
            // recycled.
            if (inputScaled != null && inputScaled != source) {
                inputScaled.recycle();
            }
            return result;
        } catch (Throwable th) {
            Log.e("RenderScriptBlurrer", "RenderScript blur failed", th);
            return null;
        } finally {
            // The allocations are destroyed before the RenderScript context that owns them. This
            // runs on success and on failure alike.
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
            if (inputAllocation != null) {
                inputAllocation.destroy();
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }
}
