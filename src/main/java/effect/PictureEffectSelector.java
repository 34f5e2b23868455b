package effect;

/** Accepts a picked picture effect (true) or refuses it (false). */
public interface PictureEffectSelector {
    boolean select(String key);
}
