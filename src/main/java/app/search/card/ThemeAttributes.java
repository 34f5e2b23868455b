/*
 * Exposes one shared table of thirteen ids; the array is mutable, so a write to it is seen by
 * every reader.
 */
package app.search.card;

public abstract class ThemeAttributes {

    // theme attribute resource ids
    public static final int[] ATTRIBUTES = new int[]{2130969810, 2130969821, 2130969854, 2130969855, 2130969856, 2130969857, 2130969859, 2130969860, 2130969861, 2130969863, 2130969865, 2130969866, 2130969867};
}
