package app.pool;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

public abstract class PoolFactory {
    /**
     * Bounds the pool at maxSize. Every pool made here shares the same empty resetter (Glide's
     * FactoryPools keeps it).
     */
    public static Pools.Pool createPool(int maxSize, ObjectFactory creator) {
        return FactoryPools.threadSafe(maxSize, (FactoryPools.Factory) creator::create);
    }
}
