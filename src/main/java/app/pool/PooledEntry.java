package app.pool;

/** A reusable entry kept in a pool; source and result are cleared before it goes back. */
public class PooledEntry {
    public Object source;
    public Object result;
}
