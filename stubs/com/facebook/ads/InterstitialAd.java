// Stand-in for Facebook Audience Network's InterstitialAd: loads nothing, so it is never ready and show does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {}

    public void loadAd() {}

    public boolean isAdLoaded() { return false; }

    public boolean show() { return false; }
}
