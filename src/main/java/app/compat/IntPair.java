/*
 * Holds two final int values fixed at construction; the Kotlin constructor marker argument is not
 * stored.
 */
package app.compat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntPair {
    public final int first, second;

    public IntPair(int first, int second, DefaultConstructorMarker cb) {
        this.first = first;
        this.second = second;
    }
}
