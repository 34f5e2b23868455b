/*
 * Runnable whose taskId selects a background job on the given context. Id 0 queries the current
 * wallpaper info. Id 1 rebuilds the shared recommendation list from cached JSON. Id 2 makes a
 * throttled network request and passes the response to AdHelper. Any other id calls
 * ProfileInstaller.writeProfile. Each case swallows or logs its own exceptions.
 */
package app.nav;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import constants.AppConstants;
import app.liveeffect.util.LiveEffectUtils;
import app.network.BundleUrlReader;
import app.recommend.AdHelper;
import app.recommend.RecommendCache;
import app.recommend.RecommendItem;

import androidx.profileinstaller.ProfileInstaller;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperTask implements Runnable {

   public final int taskId;
   public final Context context;


   public WallpaperTask(Context context, int taskId) {
      this.taskId = taskId;
      this.context = context;
   }

   @Override
   public final void run() {
      Context context = this.context;

      switch(this.taskId) {
      case 0:
         try {
            // Exceptions from the wallpaper service are swallowed.
            WallpaperManager.getInstance(context).getWallpaperInfo();
            HashSet listeners = WallpaperChangeNotifier.listeners;
         } catch (Exception e) {
         }

         return;
      case 1:
         String cached = RecommendCache.getCachedData(context);
         JSONObject json = null;

         try {
            // An empty cache leaves json null and builds no items; malformed JSON is logged and
            // treated the same way.
            if(!TextUtils.isEmpty(cached)) {
               json = new JSONObject(cached);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         ArrayList items = new ArrayList();
         if(json != null) {
            JSONArray array = json.optJSONArray("recommend_data");
            if(array != null) {
               for(int index = 0; index < array.length(); ++index) {
                  JSONObject entry = array.optJSONObject(index);
                  if(entry != null) {
                     // optString returns an empty string for missing keys, so items can carry
                     // empty fields.
                     String appName = entry.optString("appname");
                     String packageName = entry.optString("pkgname");
                     String description = entry.optString("app_description");
                     String icon = entry.optString("icon");
                     String bigResource = entry.optString("big_resource");
                     String trackLink = entry.optString("tracklink");
                     entry.optInt("ad_interval_min");

                     // apps that are already installed are not recommended
                     try {
                        // Entries with an empty package name are kept, and so is an entry whose
                        // launch-intent lookup throws.
                        if(!TextUtils.isEmpty(packageName) && context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                           continue;
                        }
                     } catch (Exception e) {
                     }

                     items.add(new RecommendItem(appName, icon, packageName, trackLink, description, bigResource));
                  }
               }
            }
         }

         // The shared cache is replaced only when at least one item was built, so an empty or
         // unreadable cache keeps the previous list.
         if(LiveEffectUtils.isCollectionNotEmpty(items)) {
            ArrayList cache = RecommendCache.items;

            // Clearing and refilling happen under the list's lock, so readers that lock on it
            // never see it half filled.
            synchronized(cache) {
               cache.clear();
               cache.addAll(items);
            }
         }

         return;
      case 2:
         // Skipped entirely while AdHelper.requestUrl is empty or null.
         if(!TextUtils.isEmpty(AdHelper.requestUrl)) {
            SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", 0);
            // The stored time defaults to -1, so the first run always passes the 12-hour check.
            long now = System.currentTimeMillis();
            // request at most once every 12 hours
            if(now - prefs.getLong("last_req_times", -1L) >= 43200000L) {
               try {
                  String response = BundleUrlReader.readUrlAsString(new Bundle(), AdHelper.requestUrl);
                  int mode = AppConstants.mode;
                  AdHelper.handleResponse(context, response);
                  // The timestamp is saved only after the response was handled without an
                  // exception, so a failed request is tried again on the next run; commit writes
                  // synchronously.
                  prefs.edit().putLong("last_req_times", now).commit();
               } catch (IOException e) {
                  e.printStackTrace();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         return;
      default:
         // ProfileInstaller's own direct executor and silent callback, without forcing a write.
         ProfileInstaller.writeProfile(this.context);
      }
   }
}
