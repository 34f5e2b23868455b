package app.nav;

import app.liveeffect.util.BackgroundTaskRunner;

/**
 * One-argument counterpart of CallableCoroutine for a Runnable. It runs on the calling thread and
 * returns null instead of unit.
 */
public final class RunnableCoroutine extends ue.h_2 implements bf.l_2 {

   public final Runnable runnable;

   public RunnableCoroutine(Runnable runnable, se.c_2 completion) {
      super(1, completion);
      this.runnable = runnable;
   }

   @Override
   public final se.c_2 create(se.c_2 completion) {
      return new RunnableCoroutine(this.runnable, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      // Each invoke builds a fresh instance bound to the given completion.
      RunnableCoroutine coroutine = (RunnableCoroutine)this.create((se.c_2)completion);
      pe.l_2 unit = pe.l_2.a;
      coroutine.invokeSuspend(unit);
      return null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      te.a_2 suspended = te.a_2.COROUTINE_SUSPENDED;
      BackgroundTaskRunner.throwOnFailure(result);
      this.runnable.run();
      return null;
   }
}
