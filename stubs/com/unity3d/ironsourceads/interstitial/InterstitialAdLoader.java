// Stand-in for the ironSource/LevelPlay ad SDK's interstitial loader (not served): only the member
// the app calls, its shrunk load step b. Loads no ad.
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.dn;

public final class InterstitialAdLoader {
    public static void b(dn request) {
    }
}
