/*
 * Wraps a Callable as a two-argument suspend lambda so it can run as a coroutine body. invoke
 * builds a fresh instance through create and runs invokeSuspend at once on the calling thread. The
 * body never suspends: it calls the callable, discards its value and returns Unit, or throws.
 */
package app.nav;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.Callable;

public final class CallableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Callable callable;

   public CallableCoroutine(Callable callable, Continuation completion) {
      super(2, completion);
      this.callable = callable;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The first argument is ignored; only the callable is carried into the new instance.
      return new CallableCoroutine(this.callable, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CallableCoroutine coroutine = (CallableCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // Runs synchronously, and Unit is returned whatever the callable produced.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
         // A failure passed in as the resume value is rethrown before the callable runs.
         ResultKt.throwOnFailure(result);
         this.callable.call();
         return Unit.INSTANCE;
      } catch (Throwable t) {
         // Any throwable, checked or not, leaves unchanged and unwrapped.
         throw sneakyThrow(t);
      }
   }

   // rethrows whatever the callable threw, checked exceptions included, without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
