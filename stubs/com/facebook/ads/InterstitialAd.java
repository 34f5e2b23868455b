// Stand-in for Facebook Audience Network's InterstitialAd: no ad network is reachable here, so every load answers
// "no fill" to its listener; it is never ready and show does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() { return false; }

    public boolean show() { return false; }
}
