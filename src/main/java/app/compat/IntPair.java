package app.compat;

import app.callbacks.ParamCallback;

/**
 * An immutable pair of ints, both fixed at construction.
 */
public final class IntPair {
    public final int first, second;

    public IntPair(int first, int second, ParamCallback cb) {
        this.first = first;
        this.second = second;
    }
}
