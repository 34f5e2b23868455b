/*
 * Wraps a string-keyed map and reads int values from it, falling back to a default.
 */
package app.nav;

import java.util.HashMap;
import java.util.Map;

public final class StringIntMap {

   public final Map values;

   public StringIntMap(HashMap values) {
      // Keeps the given map itself rather than a copy.
      this.values = values;
   }

   /**
    * The default comes first and the key second. A missing key or null value gives the default,
    * and a value that is not an Integer throws ClassCastException.
    */
   public final int getIntOrDefault(int defaultValue, String key) {
      Integer integer = (Integer)values.get(key);
      if(integer != null) {
         defaultValue = integer.intValue();
      }

      return defaultValue;
   }
}
