package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the LevelPlay native ad (an ad service that can't be had here): it loads no ad;
 * e() tells the ad's listener that loading failed; c() (the SDK's posted follow-up) does nothing.
 */
public class LevelPlayNativeAd {
    public interface LevelPlayNativeAdListener {
        void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError error);
    }

    public LevelPlayNativeAdListener listener;

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
        if (ad.listener != null) {
            ad.listener.onAdLoadFailed(ad, error);
        }
    }

    public static void c(LevelPlayNativeAd ad) {
    }
}
