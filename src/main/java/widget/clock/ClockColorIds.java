/*
 * Splits them into three primary ids and two accent ids, held in fixed static arrays.
 */
package widget.clock;

/**
 * Attribute resource id arrays.
 */
public abstract class ClockColorIds {
    public static final int[] primaryIds = new int[]{2130969492, 2130969738, 2130970103};
    public static final int[] accentIds = new int[]{2130969478, 2130969479,};
}
