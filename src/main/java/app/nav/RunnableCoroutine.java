/*
 * Wraps a Runnable as a one-argument suspend lambda. invoke creates a fresh instance and runs the
 * runnable synchronously on the calling thread. It never suspends, and both invoke and
 * invokeSuspend return null rather than Unit.
 */
package app.nav;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class RunnableCoroutine extends SuspendLambda implements Function1<Object, Object> {

   public final Runnable runnable;

   public RunnableCoroutine(Runnable runnable, Continuation completion) {
      super(1, completion);
      this.runnable = runnable;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new RunnableCoroutine(this.runnable, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      RunnableCoroutine coroutine = (RunnableCoroutine)this.create((Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failure passed in as the result is rethrown before the runnable runs; exceptions from
      // the runnable itself propagate unchanged.
      ResultKt.throwOnFailure(result);
      this.runnable.run();
      return null;
   }
}
