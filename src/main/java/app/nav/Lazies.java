package app.nav;

public abstract class Lazies {

   /**
    * Holds whatever a.a_2.z returns for DefaultValueSupplier type 0.
    */
   public static final pe.i lazyValue = a.a_2.z(new DefaultValueSupplier(0));

}
