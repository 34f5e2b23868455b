/*
 * Zero-argument factory whose type decides what invoke builds. Type 0 gives a CoroutineScope over
 * a SupervisorJob with the main dispatcher, type 2 a MutableLiveData starting at FALSE, and type 1
 * or any other value an empty MutableLiveData. Lazies wraps type 0 in a Kotlin lazy.
 */
package app.nav;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class DefaultValueSupplier implements Function0<Object> {
   public final int type;

   public DefaultValueSupplier(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke() {
      Object value;
      switch(this.type) {
      case 0:
         new Throwable();
         CompletableJob job = SupervisorKt.SupervisorJob(null);
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         // The SupervisorJob keeps one failing child from cancelling the other coroutines in the
         // scope.
         value = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
         break;
      case 1:
         value = new MutableLiveData();
         break;
      case 2:
         value = new MutableLiveData(Boolean.FALSE);
         break;
      default:
         value = new MutableLiveData();
      }

      return value;
   }
}
