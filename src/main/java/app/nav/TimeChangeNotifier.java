/*
 * Keeps a process-wide list of weak references to TimeChangeListener objects. On the first
 * registration it also registers one TimeChangeReceiver on the application context for time-set,
 * date-change and time-zone-change broadcasts. register and unregister change the list only while
 * holding its lock, and the registered flag records whether any listener is held. The receiver and
 * the main-thread handler are created once and kept for the life of the process.
 */
package app.nav;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.liveeffect.util.LiveEffectUtils;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TimeChangeNotifier {
   /**
    * Null until the first register call with a context; once set, it stops the receiver from being
    * registered a second time.
    */
   public static TimeChangeReceiver receiver;
   /**
    * Set by any register call and cleared when unregister leaves the list empty.
    */
   public static boolean registered;
   public static Handler handler;
   /**
    * Holds WeakReference entries, so this list does not keep listeners alive; every access
    * synchronizes on the list itself.
    */
   public static final ArrayList listeners = new ArrayList();

   public static void register(Context context, TimeChangeListener listener) {
      if(context == null) {
         // With a null context nothing happens, and the listener is not added.
         return;
      } else {
         if(receiver == null) {
            handler = new Handler(Looper.getMainLooper());
            if(receiver == null) {
               // Registering on the application context keeps the receiver from holding the
               // caller's context.
               Context applicationContext = context.getApplicationContext();
               receiver = new TimeChangeReceiver(0);
               IntentFilter intentFilter = new IntentFilter();
               intentFilter.addAction("android.intent.action.TIME_SET");
               intentFilter.addAction("android.intent.action.DATE_CHANGED");
               intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");

               try {
                  // API 26 and later pass a flags argument; older releases use the two-argument
                  // form.
                  if(Build.VERSION.SDK_INT >= 26) {
                     applicationContext.registerReceiver(receiver, intentFilter, 2);
                  } else {
                     applicationContext.registerReceiver(receiver, intentFilter);
                  }
               } catch (Exception e) {
                  // A failed registration is only logged, and the listener is still added below.
                  e.printStackTrace();
               }
            }
         }

         Objects.toString(listener);
         ArrayList list = listeners;
         synchronized(list) {
            // drop stale references and any earlier entry for this listener before adding it again
            list.removeIf(new ListenerNullOrEqualsPredicate(listener));
            list.add(new WeakReference(listener));
         }

         if(!registered) {
            registered = true;
         }
      }
   }

   public static void unregister(TimeChangeListener listener) {
      Objects.toString(listener);
      ArrayList list = listeners;
      synchronized(list) {
         list.removeIf(new ListenerEqualsPredicate(listener));
      }

      // registered drops to false only when no entries remain in the list.
      if(LiveEffectUtils.isCollectionEmpty(list)) {
         registered = false;
      }
   }
}
