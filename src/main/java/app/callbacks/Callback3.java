/*
 * Declares a three-argument invoke for Kotlin function objects.
 */
package app.callbacks;

import kotlin.Function;

public interface Callback3 extends Function {
  Object invoke(Object p1, Object p2, Object p3);
}
