package app.pool;

/**
 * Returns a PoolState whenever get() is called.
 */
public interface Supplier2 {
    PoolState get();
}
