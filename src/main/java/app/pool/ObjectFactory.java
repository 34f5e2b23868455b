package app.pool;

/**
 * Supplies new objects to pools built by PoolFactory.createPool.
 */
public interface ObjectFactory {
    Object create();
}
