/*
 * Full-screen content callback for an AdmobAdUnit, with branches for interstitial, app_open and
 * reward_interstitial types. On show it drops the unit's loaded ad objects, resets status and
 * lastLoadTime, sets the static interstitialShowing for interstitial units and counts a daily
 * show. On dismissal it notifies and clears the close listener, clears interstitialShowing, and
 * for app_open and reward_interstitial posts an ActionRunnable 2000 ms later. A failure to show
 * resets status and notifies the listener.
 */
package ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import constants.AppConstants;

import java.util.Objects;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdmobAdUnit adUnit;

    public InterstitialFullScreenCallback(AdmobAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdUnit adUnit2 = this.adUnit;
        Objects.toString(adUnit2.closeListener);

        AdCloseListener adCloseListener = this.adUnit.closeListener;
        if (adCloseListener != null) {
            adCloseListener.onAdClosed();
        }
        AdUnit currentAd = this.adUnit;
        // interstitialShowing is static and shared by all units. It is true only between the show
        // and the dismissal of an interstitial-type unit.
        if (TextUtils.equals("interstitial", currentAd.adType)) {
            AdmobAdUnit.interstitialShowing = false;
        }

        this.adUnit.closeListener = null;
        currentAd = this.adUnit;
        // Plain interstitials get nothing scheduled here; only app_open and reward_interstitial
        // post the delayed runnable.
        if (TextUtils.equals(currentAd.adType, "app_open") || TextUtils.equals(currentAd.adType, "reward_interstitial")) {

            // Makes sure a full manager, and so mainHandler, exists before posting, provided init
            // has happened.
            AdManager.getInstance(AdManager.application).getClass();
            AdManager.mainHandler.postDelayed(new app.work.commands.ActionRunnable(this, 10), 2000);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdUnit adUnit2 = this.adUnit;
        Object obj = adUnit2.placement;
        Objects.toString(adError);
        int i = AppConstants.debugLevel;
        adUnit2.status = "none";

        AdCloseListener adCloseListener = this.adUnit.closeListener;
        // Cleared before the call, so a listener set during onAdClosed survives.
        this.adUnit.closeListener = null;
        if (adCloseListener != null) {
            adCloseListener.onAdClosed();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdmobAdUnit admobAdUnit = this.adUnit;
        String str = admobAdUnit.placement;
        int i = AppConstants.debugLevel;
        // Every loaded ad object is released once one is on screen, so the unit holds no used ad.
        if (admobAdUnit.interstitial != null) {
            admobAdUnit.interstitial = null;
        }
        if (admobAdUnit.rewardedInterstitial != null) {
            admobAdUnit.rewardedInterstitial = null;
        }
        admobAdUnit.appOpenAd = null;

        AdmobAdUnit currentAd = this.adUnit;
        if (TextUtils.equals("interstitial", currentAd.adType)) {
            AdmobAdUnit.interstitialShowing = true;
        }
        currentAd.status = "none";
        // lastLoadTime -1 and status "none" mark the unit as needing a new load.
        currentAd.lastLoadTime = -1;
        AdManager.incrementDailyCounter(AdManager.application, "daily_show_ad");
    }
}
