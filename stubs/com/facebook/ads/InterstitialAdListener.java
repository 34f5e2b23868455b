// Stand-in for Facebook Audience Network's InterstitialAdListener: only the load error the stand-in answers.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);
}
