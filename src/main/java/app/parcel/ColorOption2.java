/*
 * Immutable pair of an icon resource id and the option's selection value.
 */
package app.parcel;

public final class ColorOption2 {
    public final int id;
    public final int value;

    public ColorOption2(int id, int value) {
        this.id = id;
        this.value = value;
    }

}
