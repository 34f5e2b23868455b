/*
 * Turns a JSON ad configuration into AdUnit objects and shows or preloads them. The configuration
 * string is read from AdHelper.config under AdHelper.lock. Units are indexed by placement and by
 * slot id, kept in an ordered list that follows a configured source priority, reloaded with
 * staggered delays on a main-thread Handler, and shown as an interstitial or as an in-app
 * recommendation. Static state is shared with the ad callback classes, which bump per-day counters
 * in the "damixgg_pref" preferences through incrementDailyCounter; that state is the application,
 * the handler, the daily caps and the init flags. initAdManager has to run before getInstance, and
 * the full constructor rolls those counters over once per day of the year.
 */
package ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.da.config.activity.AppRecommendActivity;
import com.google.android.gms.ads.MobileAds;

import analytics.AnalyticsLogger;
import app.nav.TaskExecutor;
import app.nav.UiUtils;
import app.nav.WallpaperTask;
import app.theme.paths.WallpaperUtils;
import app.recommend.AdHelper;
import app.recommend.RecommendItem;
import constants.AppConstants;
import prefs.PreferenceHelper;

import java.util.Objects;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    public static boolean adsEnabled = true;
    /**
     * Daily caps loaded by the full constructor from "ad_req_max", "ad_show_max" and
     * "ad_click_max". They default to 200, 80 and 20 when the key is absent.
     */
    public static int maxDailyRequests;
    public static int maxDailyShows;
    public static int maxDailyClicks;
    /**
     * Singleton filled lazily by getInstance. It stays null if construction threw, so the next
     * getInstance call tries again.
     */
    public static AdManager instance;
    public static boolean adsBlocked;

    /**
     * Read-modify-write of one per-day counter: it reads the current value (0 when the key is
     * absent) and saves value + 1, so a stored 4 becomes 5. A null application is ignored
     * silently.
     */
    public static void incrementDailyCounter(Application application, String key) {
        if (application == null) return;
        SharedPreferences sp = application.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        PreferenceHelper.getInstance(application).saveInt(sp.getInt(key, 0) + 1, "damixgg_pref", key);
    }


    /**
     * Returns 0 both for a null context and for a counter that was never written.
     */
    public static int getDailyCount(Context context, String key) {
        if (context == null) return 0;
        SharedPreferences sp = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * Lightweight constructor that reads no config and touches no static state. Type 1 turns
     * priority into a reusable StringBuilder, which cacheMethod requires; any other type only
     * allocates pendingQueue.
     */
    public AdManager(int type) {
        switch (type) {
            case 1:
                priority = new StringBuilder(128);
                return;
            default:
                pendingQueue = new LinkedList<>();
                return;
        }
    }

    public AdManager(Context context) {
        pendingQueue = new LinkedList<>();
        // The application is captured once, from the first context whose application context is an
        // Application. Otherwise it stays null, and incrementDailyCounter then does nothing.
        if (application == null) {

            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                application = (Application) appContext;
            }
        }
        int i = AppConstants.debugLevel;


        Context appContext = context.getApplicationContext();

        // -1 when no request time was ever stored, which makes the age check below true.
        long last_req_times = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getLong("last_req_times", -1);

        File extDir = context.getExternalCacheDir();
        if (extDir != null) {
            File cacheDir = new File(extDir, "da_cache");
            File cacheFile = new File(cacheDir, "da_mix.json");

            // Schedules the refresh task when da_mix.json is missing or the last request is older
            // than 12 * 60 * 60 * 1000 = 43,200,000 ms. For example, a request 13 hours ago
            // triggers it and one 11 hours ago does not. Without an external cache dir, no refresh
            // is scheduled.
            if (!cacheFile.exists() || System.currentTimeMillis() - last_req_times > 12 * 60 * 60 * 1000) {
                TaskExecutor.execute(new WallpaperTask(appContext, 2));
            }
        }

        mainHandler = new Handler(Looper.getMainLooper());
        // Creating the handler here means mainHandler is null until the first full constructor has
        // run; pickInterstitial, preloadAds and the callbacks all post on it.
        mainHandler.postDelayed(new TimedAdTask(0), 5000);
        // A fresh instance always has an empty map, so the config is parsed here. A malformed
        // config throws before any unit is added, which leaves the manager with no units.
        if (adsByPlacement.size() == 0) {
            try {
                loadAdConfig(context);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        WallpaperUtils.initNetworkMonitor(context);
        SharedPreferences uploadSp = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // Day-of-year rollover. A saved 0 means first run and only stores today. Any other
        // differing day, for example saved 41 and today 42, logs the four counters and then
        // removes them, so the caps count from zero again.
        int savedDay = uploadSp.getInt("upload_current_day", 0);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        if (savedDay == 0) {
            PreferenceHelper.getInstance(context).saveInt(currentDay, "damixgg_pref", "upload_current_day");

        } else if (currentDay != savedDay) {

            AnalyticsLogger.log("" + uploadSp.getInt("daily_req_ad_filled", 0));
            AnalyticsLogger.log("" + uploadSp.getInt("daily_req_ad_no_filled", 0));
            AnalyticsLogger.log("" + uploadSp.getInt("daily_show_ad", 0));
            AnalyticsLogger.log("" + uploadSp.getInt("daily_click_ad", 0));


            PreferenceHelper prefs = PreferenceHelper.getInstance(context);
            prefs.putInt(currentDay, "damixgg_pref", "upload_current_day");
            prefs.remove("damixgg_pref", "daily_click_ad");
            prefs.remove("damixgg_pref", "daily_show_ad");
            prefs.remove("damixgg_pref", "daily_req_ad_no_filled");
            prefs.remove("damixgg_pref", "daily_req_ad_filled");
            prefs.commit("damixgg_pref");
        }


        SharedPreferences sp = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // contains() is checked first, so a missing key gives the default 200.
        maxDailyRequests = sp.contains("ad_req_max") ? sp.getInt("ad_req_max", 200) : 200;


        SharedPreferences sp2 = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        maxDailyShows = sp2.contains("ad_show_max") ? sp2.getInt("ad_show_max", 80) : 80;


        SharedPreferences sp3 = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        maxDailyClicks = sp3.contains("ad_click_max") ? sp3.getInt("ad_click_max", 20) : 20;


        // The init task is started before initialized is set.
        runInitIfNeeded(context);
        initialized = true;
    }

    /**
     * Starts the ads once, at program start: from then on getInstance builds and keeps the real
     * manager, which reads the cached config and refreshes it when stale.
     */
    public static AdManager initAdManager(Context context) {
        // Both flags are set before getInstance so that its checks pass and the full constructor
        // runs on the first call.
        initCalled = true;
        initialized = true;
        return getInstance(context);
    }

    /**
     * While initialized is false, each call returns a new NoOpAdManager that is never cached. A
     * constructor exception also yields a NoOpAdManager and leaves instance null.
     */
    public static AdManager getInstance(Context context) {
        if (!initCalled) {
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
        }
        if (!initialized) return new NoOpAdManager(0);
        if (instance == null) {
            try {
                instance = new AdManager(context);
            } catch (Exception e) {
                return new NoOpAdManager(0);
            }
        }
        return instance;
    }

    /**
     * Placement name maps to an ArrayList of AdUnit in config order. An empty map also serves as
     * the signal that loadAdConfig still has to run, in the constructor, preloadAds and
     * startupLoad.
     */
    public final HashMap adsByPlacement = new HashMap();

    /**
     * Maps ad_pid to the first unit that used that pid; later units with the same pid get it as
     * their primary. cacheMethod stores Class values in this same map under "name>class" keys.
     */
    public final HashMap adsBySlotId = new HashMap();


    /**
     * Every accepted unit in priority order; pickInterstitial and preloadAds walk it front to
     * back.
     */
    public final ArrayList ads = new ArrayList();


    /**
     * Static, so the callbacks can reach it for counters and reloads without holding a Context.
     */
    public static Application application;


    /**
     * "0" by default, meaning keep config order. loadAdConfig replaces it with the config's
     * ad_priority_source (empty when that key is missing), and a type-1 instance holds a
     * StringBuilder instead.
     */
    public Object priority = "0";


    public static boolean initialized;


    /**
     * Precondition: priority must be a StringBuilder, which only the type-1 constructor sets;
     * otherwise the cast throws ClassCastException. The key is "methodName>className". The new
     * declaring class is kept when no class was stored before or the stored class is a supertype
     * of it. Example: stored Object and new String keeps String and returns true. Stored String
     * and new Object puts String back and returns false.
     */
    public boolean cacheMethod(Method method, Class clazz) {
        StringBuilder sb = (StringBuilder) priority;
        sb.setLength(0);
        String key = sb.append(method.getName())
                .append('>')
                .append(clazz.getName())
                .toString();

        Class existing = method.getDeclaringClass();
        HashMap map = adsBySlotId;
        Class oldValue = (Class) map.put(key, existing);
        if (oldValue == null || oldValue.isAssignableFrom(existing)) {
            return true;
        }
        map.put(key, oldValue);
        return false;
    }

    public static Handler mainHandler;

    /**
     * Guards MobileAds.initialize so it runs at most once per instance.
     */
    public boolean mobileAdsInitialized;

    public Serializable pendingQueue;


    /**
     * Walks ads in priority order. The first ready admob or fb interstitial is returned at once,
     * while ready zmob units are only remembered, the last one winning. Every other unit passed
     * over gets a reload posted, which also covers a ready admob/fb unit that is not an
     * interstitial.
     */
    public AdUnit pickInterstitial(Activity context) {
        AdUnit bestAd = null;

        if (ads.size() > 0) {
            if (AdHelper.canShowAd(context)) {
                // Stagger for reloads: the first unit passed over reloads at 2000 ms, the next at
                // 4000 ms, and so on. A ready zmob unit skips the increment through continue.
                int delay = 1;
                for (int i = 0; i < ads.size(); i++) {
                    AdUnit adUnit = (AdUnit) ads.get(i);
                    if (TextUtils.equals(adUnit.source, "zmob")) {
                        if (adUnit.isReady()) {
                            bestAd = adUnit;
                            continue;
                        }
                        Handler handler = mainHandler;
                        if (handler != null) {
                            handler.postDelayed(new androidx.media.MultiTaskRunnable(adUnit, 11, context, false), delay * 2000);
                        }
                    } else {
                        if ((TextUtils.equals(adUnit.source, "admob") || TextUtils.equals(adUnit.source, "fb"))
                                && TextUtils.equals(adUnit.adType, "interstitial") && adUnit.isReady()) {
                            return adUnit;
                        }
                        Handler handler = mainHandler;
                        if (handler != null) {
                            handler.postDelayed(new androidx.media.MultiTaskRunnable(adUnit, 11, context, false), delay * 2000L);
                        }
                    }
                    delay++;
                }

                // 如果没有 admob/fb 插屏，再尝试使用 zmob 插屏
                if (bestAd != null) {
                    // The zmob fallback is returned with probability 1/factor, so the default
                    // factor 20 gives 5%. A factor of 0 or less never returns it.
                    SharedPreferences sp = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
                    int ramdonFactor = sp.getInt("ad_ourapp_showout_ramdon_factor", 20);
                    if (ramdonFactor > 0) {
                        int r = new Random().nextInt(ramdonFactor);
                        if (r == 0) {
                            return bestAd;
                        }
                    }
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Starts AdInitTask(1), then parses whatever config string AdHelper holds at this moment. It
     * fills ads, adsBySlotId and adsByPlacement and appends to them; it does not clear them first.
     */
    public void loadAdConfig(Context context) throws JSONException {
        TaskExecutor.execute(new AdInitTask(context, 1));
        String adConfigString;
        Object obj = AdHelper.lock;
        synchronized (obj) {
            adConfigString = AdHelper.config;
        }
        if (!mobileAdsInitialized && AdmobAdUnit.enabled) {
            MobileAds.initialize(context.getApplicationContext(), new MobileAdsInitListener());
            mobileAdsInitialized = true;
        }


        if (!TextUtils.isEmpty(adConfigString)) {
            JSONObject jsonObject = new JSONObject(adConfigString);
            // Priority is taken even when no ad list follows, so the early return below still
            // leaves it updated.
            priority = jsonObject.optString("ad_priority_source");
            // The first non-empty key wins, in the order "vo", "ads_v3", "ads_v2", "ads". If all
            // are empty the method returns before sorting.
            String vo = jsonObject.optString("vo");
            if (TextUtils.isEmpty(vo)) {
                vo = jsonObject.optString("ads_v3");
            }
            if (TextUtils.isEmpty(vo)) {
                vo = jsonObject.optString("ads_v2");
            }
            if (TextUtils.isEmpty(vo)) {
                vo = jsonObject.optString("ads");
            }
            if (TextUtils.isEmpty(vo)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(vo);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject adJson = jsonArray.optJSONObject(i);
                if (adJson != null) {
                    String adPlaceName = adJson.optString("ad_place");
                    String adSource = adJson.optString("ad_source");
                    String adTypeId = adJson.optString("ad_type");
                    String adPid = adJson.optString("ad_pid");
                    int adReqTongYi = adJson.optInt("ad_req_tongyi", 1);
                    String adPid2 = adJson.optString("ad_pid_2");


                    if (TextUtils.equals(adSource, "admob")) {
                        // Admob ids arrive with "_" in place of "/"; for example "x_y" becomes
                        // "x/y".
                        adPid = adPid.replace("_", "/");
                        adPid2 = adPid2.replace("_", "/");
                    }

                    AdUnit adUnit = null;

                    // A zmob pid must parse as an integer and becomes maxCount, so "3" gives
                    // maxCount 3. A non-numeric pid drops the unit. Zmob skips the empty-field
                    // check applied to other sources.
                    if (TextUtils.equals(adSource, "zmob")) {

                        adUnit = new ZmobAdUnit();
                        ((ZmobAdUnit) adUnit).maxCount = 0;
                        ((ZmobAdUnit) adUnit).items = new ArrayList();
                        adUnit.pid = adPid;
                        try {
                            ((ZmobAdUnit) adUnit).maxCount = Integer.parseInt(adPid);
                        } catch (Exception e) {
                            adUnit = null;
                        }
                        if (adUnit != null) {
                            adUnit.source = adSource;
                            adUnit.placement = adPlaceName;
                            adUnit.adType = adTypeId;
                        }
                    } else if (!TextUtils.isEmpty(adSource) && !TextUtils.isEmpty(adPid) && !TextUtils.isEmpty(adPlaceName) && !TextUtils.isEmpty(adTypeId) && !TextUtils.equals(adPid, "0")) {

                        if (TextUtils.equals(adSource, "admob")) {
                            adUnit = new AdmobAdUnit();
                        } else if (TextUtils.equals(adSource, "fb")) {
                            adUnit = new FacebookAdUnit();
                        }

                        if (adUnit != null) {
                            adUnit.pid = adPid;
                            // pid2 is optional and is ignored when it is empty or "0".
                            if (!TextUtils.isEmpty(adPid2) && !TextUtils.equals(adPid2, "0")) {
                                adUnit.pid2 = adPid2;
                            }
                            adUnit.source = adSource;
                            adUnit.placement = adPlaceName;
                            adUnit.setAdType(adTypeId);
                        }
                    }

                    if (adUnit != null) {
                        // Banner and native_banner units are skipped entirely, so they never reach
                        // ads or either map.
                        if (TextUtils.equals("banner", adUnit.adType)) {
                            continue;
                        }
                        if (TextUtils.equals("native_banner", adUnit.adType)) {
                            continue;
                        }

                        if (!AdmobAdUnit.enabled && TextUtils.equals("admob", adUnit.source)) {
                            continue;
                        }

                        String appPkg = context.getPackageName();

                        // For six listed package names this flag turns false, and the check below
                        // then skips every fb unit.
                        boolean excludeOurs = true;
                        if (TextUtils.equals(appPkg, "launcher.super.p.launcher")) {
                            excludeOurs = false;
                        }

                        if (TextUtils.equals(appPkg, "com.s9launcher.galaxy.launcher")) {
                            excludeOurs = false;
                        }
                        if (TextUtils.equals(appPkg, "com.s10launcher.galaxy.launcher")) {
                            excludeOurs = false;
                        }

                        if (TextUtils.equals(appPkg, "com.model.x.launcher")) {
                            excludeOurs = false;
                        }
                        if (TextUtils.equals(appPkg, "com.model.s10.launcher")) {
                            excludeOurs = false;
                        }
                        if (TextUtils.equals(appPkg, "com.model.creative.launcher")) {
                            excludeOurs = false;
                        }
                        if (TextUtils.equals("fb", adUnit.source) && !excludeOurs) {
                            continue;
                        }

                        // An app_open unit is kept only when the current process name equals the
                        // package name. A null ActivityManager counts as the main process. A null
                        // process list or a pid that is not found leaves the name null, which
                        // skips the unit. Any exception keeps the unit.
                        if (TextUtils.equals("app_open", adUnit.adType)) {
                            try {
                                int current_pid = android.os.Process.myPid();
                                String processName = null;
                                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                if (manager == null) {
                                    processName = context.getPackageName();
                                } else {
                                    List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
                                    if (appProcesses != null) {
                                        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                                            if (appProcess.pid == current_pid) {
                                                processName = appProcess.processName;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!TextUtils.equals(processName, context.getPackageName())) {
                                    continue;
                                }
                            } catch (Exception e) {
                            }
                        }


                        // Duplicate pids are all added to ads and to their placement list; only
                        // the first is indexed by pid.
                        ads.add(adUnit);
                        AdUnit exists = (AdUnit) adsBySlotId.get(adPid);
                        if (exists != null) {
                            adUnit.primary = exists;
                        } else {
                            adsBySlotId.put(adPid, adUnit);
                        }
                        ArrayList placeAds = (ArrayList) adsByPlacement.get(adPlaceName);
                        if (placeAds == null) {
                            placeAds = new ArrayList();
                            adsByPlacement.put(adPlaceName, placeAds);
                        }
                        placeAds.add(adUnit);
                    }
                }
            }

        }
        // Sorting needs at least two units. "0" keeps config order, and priority values not
        // matched below also leave it unchanged.
        if (ads.size() > 1) {
            if (TextUtils.equals((String) priority, "0")) {

                return;
            }
            if (TextUtils.equals((String) priority, "admob") || TextUtils.equals((String) priority, "fb")) {
                Collections.sort(ads, new AdPriorityComparator(this));
            } else if (TextUtils.equals((String) priority, "admob_fb") || TextUtils.equals((String) priority, "fb_admob")) {
                // "admob_fb" puts admob first in each pair, and "fb_admob" puts fb first.
                boolean needMix = TextUtils.equals((String) priority, "admob_fb");

                ArrayList admobList = new ArrayList();
                ArrayList fbList = new ArrayList();
                ArrayList otherList = new ArrayList();

                for (int i = 0; i < ads.size(); i++) {
                    AdUnit adUnit1 = (AdUnit) ads.get(i);
                    if (TextUtils.equals("fb", adUnit1.source)) {
                        fbList.add(adUnit1);
                    } else if (TextUtils.equals("admob", adUnit1.source)) {
                        admobList.add(adUnit1);
                    } else {
                        otherList.add(adUnit1);
                    }
                }

                ads.clear();


                // 交替排列 admob 与 fb 广告，其他来源放在最后
                for (int i = 0; i < Math.max(admobList.size(), fbList.size()); i++) {
                    if (needMix) {
                        if (i < admobList.size()) {
                            ads.add((AdUnit) admobList.get(i));
                        }
                        if (i < fbList.size()) {
                            ads.add((AdUnit) fbList.get(i));
                        }
                    } else {
                        if (i < fbList.size()) {
                            ads.add((AdUnit) fbList.get(i));
                        }
                        if (i < admobList.size()) {
                            ads.add((AdUnit) admobList.get(i));
                        }
                    }
                }
                ads.addAll(otherList);
            }


        }
    }


    /**
     * A null reqAd falls back to pickInterstitial. Admob and fb units are shown only when they are
     * interstitials holding a loaded ad object. Every early return skips AdHelper.recordShow at
     * the end.
     */
    public void showAd(AdUnit reqAd, Activity context, ViewGroup adContainer) {
        if (reqAd == null) {
            reqAd = pickInterstitial(context);
        }
        AdUnit adUnit = reqAd;
        Objects.toString(adUnit);
        if (adUnit != null) {
            String pluginAction = adUnit.source;

            pluginAction.getClass();
            switch (pluginAction) {
                case "admob":

                    if ("interstitial".equals(adUnit.adType)) {
                        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) adUnit.getAd();
                        if (interstitialAd != null) {
                            interstitialAd.show(context);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case "fb":

                    if (TextUtils.equals("interstitial", adUnit.adType)) {
                        Object ad = adUnit.getAd();
                        if (ad instanceof com.facebook.ads.InterstitialAd) {
                            ((com.facebook.ads.InterstitialAd) ad).show();
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case "zmob":

                    ZmobAdUnit zmobAdUnit = (ZmobAdUnit) adUnit;
                    // adContainer is not used to display anything; a null container just cancels a
                    // zmob show.
                    if (adContainer == null) {
                        return;
                    }
                    List<RecommendItem> zmobAds = zmobAdUnit.items;
                    if (zmobAds.size() > 0 && zmobAdUnit.maxCount > 0) {
                        int index;
                        RecommendItem zmobAd;

                        // The random index is taken from [0, min(maxCount, items)). With maxCount
                        // 3 and 5 items, only the first three items can be shown.
                        index = new Random().nextInt(Math.min(zmobAdUnit.maxCount, zmobAds.size()));
                        if (index < zmobAds.size()) {
                            zmobAd = (RecommendItem) zmobAds.get(index);
                        } else {
                            zmobAd = (RecommendItem) zmobAds.get(0);
                        }

                        if (!TextUtils.isEmpty(zmobAd.packageName)) {
                            Intent intent;
                            int i = AppRecommendActivity.requestCode;
                            // The chosen item is passed to AppRecommendActivity under
                            // "extra_data". NEW_TASK is set on the intent.
                            intent = new Intent(context, AppRecommendActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("extra_data", zmobAd);
                            context.startActivity(intent);

                            AdHelper.recordShow(context);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                default:
                    return;
            }
            AdHelper.recordShow(context);
        }
    }


    public static boolean adsReady;

    /**
     * Loads the config if needed, then posts a reload for every unit that is not ready. Unlike
     * pickInterstitial, the first reload runs at 0 ms, then 2000 ms, 4000 ms and so on.
     * mainHandler must already exist.
     */
    public void preloadAds(Context context) {
        if (adsByPlacement.isEmpty()) {
            try {
                loadAdConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int delay = 0;
        for (int i = 0; i < ads.size(); i++) {
            AdUnit adUnit = (AdUnit) ads.get(i);
            if (!adUnit.isReady()) {
                mainHandler.postDelayed(new androidx.media.MultiTaskRunnable(adUnit, 11, context, false), delay * 2000);
                delay++;
            }
        }
    }

    public static boolean initCalled;

    public static boolean initStarted;


    /**
     * Does nothing while initStarted is true. On the main thread the task is handed to
     * TaskExecutor and the call returns at once. On any other thread the task runs inline, so the
     * caller blocks. Either way, adsReady is returned as it stands when the method exits.
     */
    public static boolean runInitIfNeeded(Context context) {
        if (!initStarted) {
            AdInitTask task = new AdInitTask(context, 0);
            boolean isApi34 = UiUtils.isApi34;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TaskExecutor.execute(task);
            } else {
                task.run();
            }
        }
        return adsReady;
    }



    public void startupLoad(Context context) {
        if (adsByPlacement.size() == 0) {
            try {
                loadAdConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences sp = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // Preloading happens unless "request_ad_at_startup_f" is stored as false; a missing key
        // counts as true.
        boolean shouldPreload = sp.contains("request_ad_at_startup_f") ? sp.getBoolean("request_ad_at_startup_f", true) : true;
        if (shouldPreload) {
            preloadAds(context);
        }
    }

}
