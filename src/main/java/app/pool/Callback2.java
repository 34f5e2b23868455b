/*
 * Single-method callback that receives one result object of any type.
 */
package app.pool;

public interface Callback2 {
    void onResult(Object obj);
}
