package app.nav;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import app.gallery.ListenerAdapter;
import app.network.BundleUrlReader;
import app.render.config.RenderConfig;
import app.wallpaper.TileHolder;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Each taskType casts target, holder and input to its own types. Passing a mismatched object
 * throws ClassCastException.
 */
public final class BackgroundTask implements Runnable {
   public final int taskType;
   public Object target;
   public Object holder;
   public Object input;

   public BackgroundTask(int taskType) {
      this.taskType = taskType;
   }

   /**
    * This constructor always selects task type 1.
    */
   public BackgroundTask(f3.a_2 target, WorkDatabase holder, String input) {
      this.taskType = 1;
      this.target = target;
      this.holder = holder;
      this.input = input;
   }

   public BackgroundTask(Object target, int taskType, Object input, Object holder) {
      this.taskType = taskType;
      this.target = target;
      this.input = input;
      this.holder = holder;
   }

   @Override
   public final void run() {
      boolean result = true;

      switch(this.taskType) {
      case 0: {
         String response;
         try {
            // holder is the request Bundle and is created when absent. An IOException reaches the
            // callback as a null response; the callback itself is optional.
            if((Bundle)this.holder == null) {
               this.holder = new Bundle();
            }

            String url = (String)this.input;
            response = BundleUrlReader.readUrlAsString((Bundle)this.holder, url);
         } catch (IOException e) {
            e.printStackTrace();
            response = null;
         }

         ((Bundle)this.holder).toString();
         BackCallback callback = (BackCallback)this.target;
         if(callback != null) {
            callback.back(response);
         }
         return;
      }
      case 1: {
         g3.l_2 workSpec = ((WorkDatabase)this.holder).p().j((String)this.input);
         if(workSpec != null && workSpec.b()) {
            // The map, the list and the i.c call on the list all change under the lock on
            // target.d.
            synchronized(((f3.a_2)this.target).d) {
               ((f3.a_2)this.target).g.put((String)this.input, workSpec);
               ((f3.a_2)this.target).h.add(workSpec);
               f3.a_2 tracker = (f3.a_2)this.target;
               tracker.i.c(tracker.h);
            }
         }
         return;
      }
      case 2: {
         int state = ((RenderConfig)this.input).state;
         TileHolder tile = (TileHolder)this.target;
         WallpaperPickerActivity activity = (WallpaperPickerActivity)this.holder;
         // State 2 selects the tile and marks it loaded. Any other state removes the tile view and
         // shows a toast, but only while it is still attached.
         if(state == 2) {
            activity.selectTile(tile.view);
            activity.setTileLoaded(true);
         } else {
            ViewGroup parent = (ViewGroup)tile.view.getParent();
            if(parent != null) {
               parent.removeView(tile.view);
               Toast.makeText(activity, R.string.image_load_fail, 0).show();
            }
         }
         return;
      }
      case 3: {
         // The input is copied so later changes to the caller's list do not affect the "subs"
         // query.
         ArrayList list = new ArrayList((ArrayList)this.input);
         BillingClient billingClient = (BillingClient)((ProtectionOverlayManager)this.target).billingClient;
         SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(list).build();
         billingClient.querySkuDetailsAsync(params, new ListenerAdapter(this, 4));
         return;
      }
      case 4:
         // result stays true when the future is interrupted or fails.
         try {
            result = ((Boolean)((i3.k_2)this.target).get()).booleanValue();
         } catch (InterruptedException | ExecutionException e) {
         }

         ((y2.b_2)this.holder).b((String)this.input, result);
         return;
      default: {
         // Waits for the input future, then completes holder with the startWork result. Any
         // throwable from either step fails holder instead.
         i3.k_2 future = (i3.k_2)this.holder;
         y2.p_2 wrapper = (y2.p_2)this.target;

         try {
            ((i3.k_2)this.input).get();
            androidx.work.n_2 logger = androidx.work.n_2.c();
            String tag = y2.p_2.t;
            String name = wrapper.e.c;
            logger.a();
            future.k(wrapper.r = wrapper.f.startWork());
         } catch (Throwable e) {
            future.j(e);
         }
         return;
      }
      }
   }
}
