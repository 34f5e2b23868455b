/*
 * Keeps a process-wide set of weak references to WallpaperChangeListener objects. On the first
 * register call it also registers a type-1 TimeChangeReceiver for wallpaper-changed broadcasts on
 * the application context. Below API 33 that first call additionally runs a type-0 WallpaperTask
 * through TaskExecutor. The receiver and the handler are created once and kept.
 */
package app.nav;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import compat.ReceiverCompat;

import java.util.Objects;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public abstract class WallpaperChangeNotifier {
   public static TimeChangeReceiver receiver;
   public static Handler handler;
   /**
    * WeakReference does not override equals, so registering the same listener twice adds two
    * entries.
    */
   public static final HashSet listeners = new HashSet();


   public static void register(Context context, WallpaperChangeListener listener) {
      if(context == null) {
         return;
      } else {
         if(receiver == null) {
            handler = new Handler(Looper.getMainLooper());
            receiver = new TimeChangeReceiver(1);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.WALLPAPER_CHANGED");

            try {
               ReceiverCompat.registerReceiver(context.getApplicationContext(), receiver, intentFilter, 2);
            } catch (Throwable e) {
            }

            if(!UiUtils.isApi33) {
               TaskExecutor.execute(new WallpaperTask(context, 0));
            }
         }

         Objects.toString(listener);
         HashSet set = listeners;
         synchronized(set) {
            set.add(new WeakReference(listener));
         }
      }
   }

   public static void unregister(WallpaperChangeListener listener) {
      Objects.toString(listener);
      HashSet set = listeners;
      synchronized(set) {
         Iterator iterator = set.iterator();
         while(iterator.hasNext()) {
            Reference reference = (WeakReference)iterator.next();
            // Compares by identity, and only the first matching entry is removed.
            if(reference.get() == listener) {
               listeners.remove(reference);
               // Leaving the loop right after removing through the set keeps the iterator from
               // being used after the set has changed.
               break;
            }
         }
      }
   }
}
