package app.nav;

public abstract class Lazies {

   /**
    * Holds whatever kotlin.LazyKt.lazy returns for DefaultValueSupplier type 0.
    */
   public static final kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(new DefaultValueSupplier(0));

}
