/*
 * Load callback for one AdmobAdUnit's interstitial request. On success it stores the ad, attaches
 * the unit's interstitialCallback for full-screen events and then calls onLoadSuccess. On failure
 * it sets status to "fail" and counts an unfilled request in the "daily_req_ad_no_filled" counter.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import constants.AppConstants;

import java.util.Objects;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobAdUnit adUnit;

    public InterstitialLoadCallback(AdmobAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdUnit currentAd = this.adUnit;
        // Status is set before the counter update, so "fail" is in place even if the counter write
        // does nothing because application is null.
        currentAd.status = "fail";

        loadAdError.getDomain();
        loadAdError.getMessage();
        Objects.toString(loadAdError.getCause());
        loadAdError.getCode();
        currentAd.toString();
        int i = AppConstants.debugLevel;
        AdManager.incrementDailyCounter(AdManager.application, "daily_req_ad_no_filled");
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdmobAdUnit currentAd = this.adUnit;
        super.onAdLoaded(interstitialAd);
        currentAd.interstitial = interstitialAd;
        // The full-screen callback is attached before onLoadSuccess, so a show started from there
        // already reports its events.
        currentAd.interstitial.setFullScreenContentCallback(currentAd.interstitialCallback);
        currentAd.onLoadSuccess();
    }
}
