package effect;

import com.tortadex.LiveEffectItem;

/** Told when a live effect is picked from the list. */
public interface LiveEffectListener {
    void onEffectSelected(LiveEffectItem item);
}
