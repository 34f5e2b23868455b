package app.parcel;

import android.view.View;

/**
 * One colour swatch of the RGB light settings: its view, the settings screen and the swatch's
 * index in the screen's colour list. Built with a kind, it is a click on row position of an
 * adapter (kind 3: the edit button of a picked image, payload the image).
 */
public final class ColorSwatchHolder implements View.OnClickListener {
    public final Object swatchView;
    public final Object activity;
    public final int position;
    public final int kind;
    public final Object payload;

    public ColorSwatchHolder(Object swatchView, Object activity, int position) {
        this.swatchView = swatchView;
        this.activity = activity;
        this.position = position;
        this.kind = -1;
        this.payload = null;
    }

    public ColorSwatchHolder(Object adapter, int position, int kind, Object payload) {
        this.swatchView = null;
        this.activity = adapter;
        this.position = position;
        this.kind = kind;
        this.payload = payload;
    }

    /** Kind 3 would open the picked image's crop screen, which this build lacks, so a tap does nothing. */
    @Override
    public void onClick(View v) {
    }
}
