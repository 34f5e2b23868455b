package app.callbacks;

import kotlin.Function;

/**
 * Adds no methods of its own to kotlin.Function.
 */
public interface Callback2 extends Function {
}
