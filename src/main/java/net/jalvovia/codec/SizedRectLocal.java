/*
 * Gives each thread its own lazily created object, chosen by kind: 0 is a non-lenient US-locale
 * date formatter in UTC, 1 a Random, 2 a three-element double array, 3 a Matrix, and any other
 * kind a Rect.
 */
package net.jalvovia.codec;

import android.graphics.Matrix;
import android.graphics.Rect;

import okhttp3.internal.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class SizedRectLocal extends ThreadLocal {

    public final int kind;

    public SizedRectLocal(int kind) {
        this.kind = kind;
    }

    /**
     * Valid only for a Rect kind; it resets and returns the thread's single Rect, which the next
     * call on that thread overwrites.
     */
    public Rect sizedRect(int width, int height) {
        Rect r = (Rect) super.get();
        r.set(0, 0, width, height);
        return r;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 4: {
                return (Rect) super.get();
            }
            default:
                return super.get();
        }
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0: {
                DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setLenient(false);
                format.setTimeZone(Util.UTC);
                return format;
            }
            case 1: {
                return new Random();
            }
            case 2: {
                return new double[3];
            }
            case 3: {
                return new Matrix();
            }
            default:
                return new Rect();
        }
    }
}
