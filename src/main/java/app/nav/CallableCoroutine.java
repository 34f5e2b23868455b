package app.nav;

import app.liveeffect.util.BackgroundTaskRunner;

import java.util.concurrent.Callable;

/**
 * Two-argument coroutine body that runs the callable once and discards its return value. The scope
 * argument is only cast, never used.
 */
public final class CallableCoroutine extends ue.h_2 implements bf.p_2 {

   public final Callable callable;

   public CallableCoroutine(Callable callable, se.c_2 completion) {
      super(2, completion);
      this.callable = callable;
   }

   @Override
   public final se.c_2 create(Object value, se.c_2 completion) {
      return new CallableCoroutine(this.callable, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CallableCoroutine coroutine = (CallableCoroutine)this.create((mf.w_2)scope, (se.c_2)completion);
      pe.l_2 unit = pe.l_2.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         te.a_2 suspended = te.a_2.COROUTINE_SUSPENDED;
         BackgroundTaskRunner.throwOnFailure(result);
         this.callable.call();
         return pe.l_2.a;
      } catch (Throwable t) {
         // Any throwable, checked or not, leaves this method unwrapped.
         throw sneakyThrow(t);
      }
   }

   // rethrows whatever the callable threw, checked exceptions included, without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
