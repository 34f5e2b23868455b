package app.nav;

import androidx.lifecycle.MutableLiveData;

import java.util.ServiceLoader;
import java.util.concurrent.Executors;

public final class ServiceSupplier implements bf.a_2 {
   public final int type;

   public ServiceSupplier(int type) {
      this.type = type;
   }

   /**
    * Type 0 returns a new single-thread executor on every call. Type 1 loads v3.c_2
    * implementations using that class's own loader; other types get an empty LiveData.
    */
   @Override
   public final Object invoke() {
      Object result;
      switch(this.type) {
      case 0:
         result = Executors.newSingleThreadExecutor();
         break;
      case 1:
         ServiceLoader loader = ServiceLoader.load(v3.c_2.class, v3.c_2.class.getClassLoader());
         result = te.f_2.l(jf.i.t0(jf.i.r0(loader.iterator())));
         break;
      default:
         result = new MutableLiveData();
      }

      return result;
   }
}
