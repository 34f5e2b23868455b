/*
 * Wraps any Object in a BaseWrapper and adds nothing beyond the constructor.
 */
package app.wrapper;

import v5.BaseWrapper;

public final class ValueWrapper extends BaseWrapper<Object> {
    public ValueWrapper(Object object) {
        super(object);
    }
}
