package app.effects;

/**
 * Takes a value typed for a picture-effect setting; returns whether it was taken.
 */
public interface PictureEffectSelector {
    boolean onIntValueChanged(String value);
}
