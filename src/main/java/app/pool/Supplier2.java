package app.pool;

import com.bumptech.glide.util.pool.StateVerifier;

/**
 * Returns a StateVerifier whenever get() is called.
 */
public interface Supplier2 {
    StateVerifier get();
}
