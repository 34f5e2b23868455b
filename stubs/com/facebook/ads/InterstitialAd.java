// Stand-in for Facebook Audience Network's InterstitialAd: loads nothing, so it is never ready and show does nothing.
package com.facebook.ads;

public class InterstitialAd {
    public boolean isAdLoaded() { return false; }

    public boolean show() { return false; }
}
