package helpers;

import java.util.concurrent.Future;

import loader.BitmapLoader;

/** Waits for a preview source (a Future is awaited) and loads its bitmap; null when that fails. */
public class ListJoiner {
    public static Object awaitResult(Object source, BitmapLoader loader) {
        try {
            Object value = source instanceof Future ? ((Future) source).get() : source;
            return loader.load(value);
        } catch (Exception e) {
            return null;
        }
    }
}
