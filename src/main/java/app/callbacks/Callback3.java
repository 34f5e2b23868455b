package app.callbacks;

import functions.BaseFunction;

public interface Callback3 extends BaseFunction {
  /**
   * Three untyped arguments in, one untyped result out.
   */
  Object invoke(Object p1, Object p2, Object p3);
}
