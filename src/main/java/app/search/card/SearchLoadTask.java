/*
 * Loads and shows the search page's hot words and top sites, choosing a step by mode. The default
 * mode reads cached files and falls back to network requests. It posts modes 0 and 1 of this
 * class, and SearchActionTask mode 0, through runOnUiThread, so the view changes run on the UI
 * thread. Mode 0 shows the loading state and mode 1 shows parsed top sites. Both read fields the
 * default mode fills on the activity.
 */
package app.search.card;

import analytics.AnalyticsLogger;
import app.iconpack.TypedDispatcher;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.d0_2;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import com.example.search.SearchActivity;
import com.lib.request.ServerUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SearchLoadTask implements Runnable {
    public final int mode;
    public final SearchActivity activity;

    public SearchLoadTask(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchActivity searchActivity = this.activity;
                // 0 is VISIBLE and 8 is GONE, so the loading view replaces the hot word list while
                // the request below runs.
                searchActivity.hotWordViews.loadingView.setVisibility(0);
                searchActivity.hotWordViews.contentView.setVisibility(8);
                searchActivity.loadingAnimator.start();
                return;
            case 1:
                SearchActivity searchActivity2 = this.activity;
                searchActivity2.topSiteViews.container.setVisibility(0);
                // topSites must already be parsed; the adapter gets that same list reference, and
                // the data-set notify redraws from it.
                searchActivity2.topSiteAdapter.sites = searchActivity2.topSites;
                // A tapped tile is looked up in items by position (ActionClickListener kind 3).
                searchActivity2.items = searchActivity2.topSites;
                searchActivity2.topSiteAdapter.notifyDataSetChanged();
                return;
            default:
                String readFileToString;
                SearchActivity searchActivity3 = this.activity;
                loadHotWords:
                if (searchActivity3.hotWordViews != null) {
                    if (searchActivity3.requestParams == null || !TextUtils.isEmpty(searchActivity3.requestParams.getString("country"))) {
                        readFileToString = null;
                        // A null file leaves the text null, which isEmpty treats the same as an
                        // empty cache.
                        File searchFile = LiveEffectUtils.getSearchFile(searchActivity3, "HotWord.txt");
                        if (searchFile != null) {
                            readFileToString = LiveEffectUtils.readFileToString(searchFile);
                        }
                        // the cached hot words are reused unless the saved time is on another day
                        // or lies more than two minutes behind the current time
                        cacheExpired:
                        if (!TextUtils.isEmpty(readFileToString)) {
                            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                            String str2 = PreferenceManager.getDefaultSharedPreferences(searchActivity3).getString("hotwords_time", "2017-01-01 00:00:00");
                            try {
                                // Both times use the same layout, so splitting on the space gives
                                // the date part and the time part.
                                String[] nowParts = format.split(" ");
                                String[] savedParts = str2.split(" ");
                                String[] split = nowParts[0].split("-");
                                String[] split2 = savedParts[0].split("-");
                                // Year, month and day are compared as numbers, and any mismatch
                                // leaves the labeled block to reach the network request.
                                for (int i = 0; i < split.length; i++) {
                                    if (Integer.parseInt(split[i]) != Integer.parseInt(split2[i])) {
                                        break cacheExpired;
                                    }
                                }
                                String[] nowTime = nowParts[1].split(":");
                                String[] savedTime = savedParts[1].split(":");
                                // Times become minutes since midnight and seconds are ignored. At
                                // 14:05 the count is 845: a cache saved at 14:03 (843) is reused,
                                // while one saved at 14:02 (842) is not. A saved time later than
                                // now gives a negative gap, so the cache is reused.
                                int nowMinutes = Integer.parseInt(nowTime[0]) * 60 + Integer.parseInt(nowTime[1]);
                                int savedMinutes = Integer.parseInt(savedTime[0]) * 60 + Integer.parseInt(savedTime[1]);
                                if (nowMinutes - savedMinutes > 2) {
                                    break cacheExpired;
                                }
                            } catch (Exception e) {
                            }
                            searchActivity3.hotWords = AnalyticsLogger.parseHotWords(readFileToString);
                            // Parsing runs on the current thread; only the refresh is posted to
                            // the UI thread.
                            searchActivity3.runOnUiThread(new SearchActionTask(searchActivity3, 0));
                            // Leaving loadHotWords skips the request but still goes on to the top
                            // sites step.
                            break loadHotWords;
                        }
                        try {
                            // The loading view is posted first, and the response goes to a d0_2
                            // built with 12 and the activity; an exception thrown while starting
                            // the request is only logged.
                            searchActivity3.runOnUiThread(new SearchLoadTask(searchActivity3, 0));
                            BackgroundTaskRunner.requestUrl(ServerUrls.host("api.example") + "hot/gethotword.php", searchActivity3.requestParams, new d0_2(12, searchActivity3, searchActivity3));
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                }
                // Top sites have no age check: any non-empty cached file is used.
                if (searchActivity3.topSiteViews != null) {
                    try {
                        readFileToString = null;
                        File searchFile = LiveEffectUtils.getSearchFile(searchActivity3, "TopSites.txt");
                        if (searchFile != null) {
                            readFileToString = LiveEffectUtils.readFileToString(searchFile);
                        }
                        if (TextUtils.isEmpty(readFileToString)) {
                            // With no cache, the request sends no parameters and its result goes
                            // to a TypedDispatcher; returning here skips the mode 1 post below.
                            BackgroundTaskRunner.requestUrl(ServerUrls.host("api.example") + "hot/gethotsite.php", new Bundle(), new TypedDispatcher(searchActivity3, 12));
                            return;
                        }
                        // Parsing runs on the current thread, and mode 1 then shows the list on
                        // the UI thread.
                        searchActivity3.topSites = AnalyticsLogger.parseTopSites(readFileToString);
                        searchActivity3.runOnUiThread(new SearchLoadTask(searchActivity3, 1));
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
        }
    }
}
