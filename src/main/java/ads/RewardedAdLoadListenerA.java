/*
 * Load callback that records a rewarded-ad result on one AdmobAdUnit. On success it stores the ad,
 * sets status to "suc" and attaches the unit's rewardedCallback. On failure it drops any ad held
 * from earlier and sets status to "fail". No daily counters are touched, unlike the interstitial
 * path.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoadListenerA extends RewardedAdLoadCallback {
    public final AdmobAdUnit adUnit;

    public RewardedAdLoadListenerA(AdmobAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        AdmobAdUnit adUnit = this.adUnit;
        // Clearing the field means a failed reload leaves no earlier rewarded ad on the unit.
        adUnit.rewardedAd = null;
        adUnit.status = "fail";
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdmobAdUnit adUnit = this.adUnit;
        adUnit.rewardedAd = rewardedAd;
        adUnit.status = "suc";
        // Full-screen events for this ad go to the unit's shared rewardedCallback.
        adUnit.rewardedAd.setFullScreenContentCallback(adUnit.rewardedCallback);
    }
}
