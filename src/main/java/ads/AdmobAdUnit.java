package ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * An AdMob unit. Interstitial and rewarded ads are requested through the SDK; the loaded ad is
 * held until it is shown, and the full-screen callbacks reset the unit after a show.
 */
public class AdmobAdUnit extends AdUnit {
    /** False turns every admob unit off (they are dropped when the config is parsed). */
    public static boolean enabled = true;
    /** True while an admob interstitial is on screen. */
    public static boolean interstitialShowing;

    public InterstitialAd interstitial;
    public Object rewardedInterstitial;
    public Object appOpenAd;
    public RewardedAd rewardedAd;
    public Object pendingAd;
    public String showState = "none";
    /** Time of the last successful load, -1 when the loaded ad was used up. */
    public long lastLoadTime = -1;
    public final FullScreenContentCallback interstitialCallback = new InterstitialFullScreenCallback(this);
    public final FullScreenContentCallback rewardedCallback = new FullScreenCallbackA(this, 1);

    @Override
    public boolean isReady() {
        return getAd() != null;
    }

    @Override
    public Object getAd() {
        if (TextUtils.equals("interstitial", adType)) return interstitial;
        if (TextUtils.equals("reward", adType)) return rewardedAd;
        if (TextUtils.equals("app_open", adType)) return appOpenAd;
        if (TextUtils.equals("reward_interstitial", adType)) return rewardedInterstitial;
        return pendingAd;
    }

    /** Called by the load callbacks when an ad arrived: marks "suc" and counts a filled request. */
    public void onLoadSuccess() {
        status = "suc";
        lastLoadTime = System.currentTimeMillis();
        AdManager.incrementDailyCounter(AdManager.application, "daily_req_ad_filled");
    }

    /** Starts over: forgets the last result and requests a new ad. */
    public void init(Application application) {
        status = "none";
        load(application);
    }

    /** Requests a new ad unless one is ready or today's request cap is reached. */
    public void load(Application application) {
        if (application != null) {
            show(application);
        }
    }

    @Override
    protected void request(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (TextUtils.equals("interstitial", adType)) {
            InterstitialAd.load(context, pid, adRequest, new InterstitialLoadCallback(this));
        } else if (TextUtils.equals("reward", adType)) {
            RewardedAd.load(context, pid, adRequest, new RewardedAdLoadListenerA(this));
        }
    }
}
