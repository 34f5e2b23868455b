/*
 * Callback that receives a float value identified by a string key.
 */
package app.callbacks2;

public interface ParamListener {
    void setValue(String key, float value);
}
