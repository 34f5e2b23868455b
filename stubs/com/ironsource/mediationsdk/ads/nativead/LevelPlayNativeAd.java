// Stand-in for the ironSource/LevelPlay ad SDK's native ad (not served): only the member the app
// calls, its shrunk load step c. Loads no ad.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad) {
    }
}
