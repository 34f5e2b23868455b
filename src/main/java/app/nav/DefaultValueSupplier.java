package app.nav;

import androidx.lifecycle.MutableLiveData;

public final class DefaultValueSupplier implements bf.a_2 {
   public final int type;

   public DefaultValueSupplier(int type) {
      this.type = type;
   }

   /**
    * Each call returns a new object. Type 2 starts at Boolean.FALSE; types 1 and any other value
    * start with no value set.
    */
   @Override
   public final Object invoke() {
      Object sept;
      switch(this.type) {
      case 0:
         new Throwable();
         mf.k1_2 job = mf.y_2.b();
         tf.e_2 dispatcher = mf.h0_2.a;
         se.i context = se.f_2.j(job, rf.n_2.a);
         sept = new rf.c_2(context);
         break;
      case 1:
         sept = new MutableLiveData();
         break;
      case 2:
         sept = new MutableLiveData(Boolean.FALSE);
         break;
      default:
         sept = new MutableLiveData();
      }

      return sept;
   }
}
