package app.pool;

import androidx.appcompat.widget.t2_2;

import pools.BoundedPool;

public abstract class PoolFactory {
    public static final androidx.customview.widget.a_2 DEFAULT_FACTORY = new androidx.customview.widget.a_2(14);

    /**
     * Bounds the pool at maxSize. Every pool made here shares the same DEFAULT_FACTORY instance.
     */
    public static t2_2 createPool(int maxSize, ObjectFactory creator) {
        BoundedPool pool = new BoundedPool(maxSize);
        androidx.customview.widget.a_2 defaultFactory = DEFAULT_FACTORY;
        return new t2_2(pool, 7, creator, defaultFactory);
    }
}
