/*
 * Keeps a table of integer color sets that is built once when the class loads and shared through
 * static fields. The class is abstract and has no instance members.
 */
package app.colors;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class ColorPalette {
    /**
     * Selects index 0 of colorSets, which is the single-entry set.
     */
    public static final int defaultIndex = 0;
    /**
     * Ten sets in all. Index 0 has one entry, and indices 1 to 9 each have three entries whose
     * first two are equal. The list is a public mutable ArrayList, so a change made by any caller
     * is seen by every other reader.
     */
    public static final ArrayList<ArrayList<Integer>> colorSets;

    // color sets of the palette; the first one holds no color
    static {
        // Each arrayListOf call builds a new ArrayList from the elements of the given array. The
        // outer array is a raw ArrayList[], so the inner lists' element type is not checked here.
        colorSets = CollectionsKt.arrayListOf(new ArrayList[]{
                CollectionsKt.arrayListOf(new Integer[]{0}),

                CollectionsKt.arrayListOf(new Integer[]{-1223323, -1223323, -11796269}),
                CollectionsKt.arrayListOf(new Integer[]{-233903, -233903, -16759410}),
                CollectionsKt.arrayListOf(new Integer[]{-12716, -12716, -16755944}),
                CollectionsKt.arrayListOf(new Integer[]{-6237080, -6237080, -10927104}),
                CollectionsKt.arrayListOf(new Integer[]{-12005459, -12005459, -7791360}),
                CollectionsKt.arrayListOf(new Integer[]{-11550231, -11550231, -7208919}),
                CollectionsKt.arrayListOf(new Integer[]{-10642196, -10642196, -1187057}),
                CollectionsKt.arrayListOf(new Integer[]{-5467412, -5467412, -1187057}),
                CollectionsKt.arrayListOf(new Integer[]{-1275968, -1275968, -1187057})
        });
    }
}
