package app.callbacks;

import functions.BaseFunction;

/**
 * Adds no methods of its own to BaseFunction.
 */
public interface Callback2 extends BaseFunction {
}
