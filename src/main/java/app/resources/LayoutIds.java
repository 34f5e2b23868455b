/*
 * Holds a single layout resource id in a static array.
 */
package app.resources;

public abstract class LayoutIds {
    public static final int[] layoutIds = {
            2130969057
    };
}
