package app.nav;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executors;

public final class ServiceSupplier implements kotlin.jvm.functions.Function0<Object> {
   public final int type;

   public ServiceSupplier(int type) {
      this.type = type;
   }

   /**
    * Type 0 returns a new single-thread executor on every call; other types get an empty LiveData.
    * (Type 1, loading the implementations of the unknown service interface v3.c_2, is left out.)
    */
   @Override
   public final Object invoke() {
      Object result;
      switch(this.type) {
      case 0:
         result = Executors.newSingleThreadExecutor();
         break;
      default:
         result = new MutableLiveData();
      }

      return result;
   }
}
