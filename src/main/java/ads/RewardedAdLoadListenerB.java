/*
 * Rewarded-ad load callback with the same handling as RewardedAdLoadListenerA. On success it
 * stores the ad, sets status to "suc" and attaches the unit's rewardedCallback. On failure it
 * clears rewardedAd and sets status to "fail". It updates no daily counters.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoadListenerB extends RewardedAdLoadCallback {
    public final AdmobAdUnit adUnit;

    public RewardedAdLoadListenerB(AdmobAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdmobAdUnit adUnit =this.adUnit;
       loadAdError.getMessage();
        // Dropping the old ad on failure means the unit never keeps a rewarded ad from a previous
        // load.
        adUnit.rewardedAd = null;
        this.adUnit.status = "fail";
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdmobAdUnit adUnit = this.adUnit;
        adUnit.rewardedAd = rewardedAd;
        adUnit.status = "suc";
        adUnit.rewardedAd.setFullScreenContentCallback(adUnit.rewardedCallback);
    }
}
