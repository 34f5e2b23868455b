package app.nav;

public abstract class Lazies {

   /**
    * Holds whatever a.a_2.z returns for DefaultValueSupplier type 0.
    */
   public static final kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(new DefaultValueSupplier(0));

}
