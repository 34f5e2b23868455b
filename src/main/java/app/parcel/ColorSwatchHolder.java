package app.parcel;

/**
 * One colour swatch of the RGB light settings: its view, the settings screen and the swatch's
 * index in the screen's colour list.
 */
public final class ColorSwatchHolder {
    public final Object swatchView;
    public final Object activity;
    public final int position;

    public ColorSwatchHolder(Object swatchView, Object activity, int position) {
        this.swatchView = swatchView;
        this.activity = activity;
        this.position = position;
    }
}
