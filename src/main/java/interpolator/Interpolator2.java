package interpolator;

/** Maps an animation's elapsed fraction (0..1) to its eased value. */
public interface Interpolator2 {
    float getInterpolation(float fraction);
}
