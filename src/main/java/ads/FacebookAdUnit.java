package ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * A Facebook Audience Network unit. Only interstitials are shown; the ad is ready once the SDK
 * reports it loaded; a load error marks the unit "fail".
 */
public class FacebookAdUnit extends AdUnit {
    public InterstitialAd interstitial;

    @Override
    public boolean isReady() {
        return interstitial != null && interstitial.isAdLoaded();
    }

    @Override
    public Object getAd() {
        return interstitial;
    }

    @Override
    protected void request(Context context) {
        if ("interstitial".equals(adType)) {
            interstitial = new InterstitialAd(context, pid);
            interstitial.setAdListener((ad, error) -> status = "fail");
            interstitial.loadAd();
        }
    }
}
