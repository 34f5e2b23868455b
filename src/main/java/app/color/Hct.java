package app.color;

/**
 * A colour as hue (degrees, 0 to 360), chroma and tone.
 */
public final class Hct {
    public final double hue;
    public final double chroma;
    public final double tone;

    public Hct(double hue, double chroma, double tone) {
        this.hue = hue;
        this.chroma = chroma;
        this.tone = tone;
    }
}
