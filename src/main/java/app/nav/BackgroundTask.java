/*
 * Runnable whose run() picks a job by taskType and casts the three untyped slots (target, holder,
 * input) to what that job needs. Type 0 reads a string through BundleUrlReader and hands it to a
 * BackCallback. Type 2 finishes loading a wallpaper tile in the picker. Type 3 starts an
 * asynchronous subscription SKU query whose listener is built with type 4. Type 4 waits on a
 * future and reports the outcome to an ExecutionListener. Any type without a case, including the 1
 * set by the dispatcher constructor, returns without doing anything.
 */
package app.nav;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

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

public final class BackgroundTask implements Runnable {
   /**
    * Selects the branch in run() and is fixed at construction.
    */
   public final int taskType;
   /**
    * A BackCallback for type 0, a TileHolder for 2, a ProtectionOverlayManager for 3 and a
    * SettableFuture for 4.
    */
   public Object target;
   /**
    * A Bundle passed to the read for type 0, a WallpaperPickerActivity for 2 and an
    * ExecutionListener for 4.
    */
   public Object holder;
   /**
    * The string passed to readUrlAsString for type 0, a RenderConfig for 2, the SKU list for 3 and
    * the id passed to onExecuted for 4.
    */
   public Object input;

   public BackgroundTask(int taskType) {
      this.taskType = taskType;
   }

   public BackgroundTask(SystemForegroundDispatcher target, WorkDatabase holder, String input) {
      this.taskType = 1;
      this.target = target;
      this.holder = holder;
      this.input = input;
   }

   /**
    * Parameters come in the order target, type, input, holder, which differs from the field order,
    * so callers must match it exactly.
    */
   public BackgroundTask(Object target, int taskType, Object input, Object holder) {
      this.taskType = taskType;
      this.target = target;
      this.input = input;
      this.holder = holder;
   }

   @Override
   public final void run() {
      // Default outcome for type 4; it stays true when the future's get() is interrupted or fails.
      boolean result = true;

      switch(this.taskType) {
      case 0: {
         String response;
         try {
            // A null holder is replaced by an empty Bundle before the read.
            if(this.holder == null) {
               this.holder = new Bundle();
            }

            response = BundleUrlReader.readUrlAsString((Bundle)this.holder, (String)this.input);
         } catch (IOException e) {
            e.printStackTrace();
            // A failed read still reaches the callback, as null.
            response = null;
         }

         ((Bundle)this.holder).toString();
         BackCallback callback = (BackCallback)this.target;
         // A null target only skips delivery; the read has already happened.
         if(callback != null) {
            callback.back(response);
         }
         return;
      }
      case 2: {
         int state = ((RenderConfig)this.input).state;
         TileHolder tile = (TileHolder)this.target;
         WallpaperPickerActivity activity = (WallpaperPickerActivity)this.holder;
         // Only state 2 counts as loaded; every other state removes the tile.
         if(state == 2) {
            activity.selectTile(tile.view);
            activity.setTileLoaded(true);
         } else {
            ViewGroup parent = (ViewGroup)tile.view.getParent();
            // The toast shows only while the tile view is still attached; a tile that is already
            // detached is dropped silently.
            if(parent != null) {
               parent.removeView(tile.view);
               Toast.makeText(activity, R.string.image_load_fail, 0).show();
            }
         }
         return;
      }
      case 3: {
         // Copies the SKU list so the built params do not share the caller's list.
         ArrayList list = new ArrayList((ArrayList)this.input);
         BillingClient billingClient = (BillingClient)((ProtectionOverlayManager)this.target).billingClient;
         SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(list).build();
         billingClient.querySkuDetailsAsync(params, new ListenerAdapter(this, 4));
         return;
      }
      case 4:
         try {
            // Blocks the current thread until the future completes.
            result = ((Boolean)((SettableFuture)this.target).get()).booleanValue();
         } catch (InterruptedException | ExecutionException e) {
         }

         ((ExecutionListener)this.holder).onExecuted((String)this.input, result);
         return;
      }
   }
}
