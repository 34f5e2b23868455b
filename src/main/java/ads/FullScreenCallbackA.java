/*
 * Full-screen content callback for one AdmobAdUnit, whose behaviour is chosen by the type passed
 * in. Type 0 only passes dismissal to the unit's close listener. Any other type also clears the
 * listener on dismissal and posts a reload of the unit 2000 ms later. On show, those types clear
 * the pending ad, reset showState and lastLoadTime, and count a show in the "daily_show_ad"
 * counter. Failure to show is handled only for type 1, which resets showState and notifies and
 * clears the listener.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import constants.AppConstants;

import java.util.Objects;

public final class FullScreenCallbackA extends FullScreenContentCallback {
    public final AdmobAdUnit adUnit;
    /**
     * Selects the branch in every callback: 0 is the light mode, and other values take the default
     * branches, except for failure handling, which only 1 gets.
     */
    public final int type;

    public FullScreenCallbackA(AdmobAdUnit adUnit, int type) {
        this.type = type;
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0:
                super.onAdDismissedFullScreenContent();
                AdCloseListener adCloseListener = this.adUnit.closeListener;
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    return;
                }
                return;
            default:
                super.onAdDismissedFullScreenContent();
                AdUnit adUnit2 = this.adUnit;
                Objects.toString(adUnit2.closeListener);

                AdCloseListener adCloseListener2 = this.adUnit.closeListener;
                if (adCloseListener2 != null) {
                    adCloseListener2.onAdClosed();
                }
                // Cleared after notifying, so a later dismissal does not call an old listener
                // again.
                this.adUnit.closeListener = null;
                // getInstance runs first so that, once initialized, a full manager and therefore
                // mainHandler exist before the reload is posted.
                AdManager.getInstance(AdManager.application).getClass();
                AdManager.mainHandler.postDelayed(() -> this.adUnit.load(AdManager.application), 2000);
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type) {
            case 1:
                super.onAdFailedToShowFullScreenContent(adError);
                AdmobAdUnit adUnit2 = this.adUnit;
                Objects.toString(adError);
                int i = AppConstants.debugLevel;
                // The listener is taken and cleared before it is called. A listener that sets a
                // new one inside onAdClosed therefore keeps it instead of having it wiped
                // afterwards.
                adUnit2.showState = "none";

                AdCloseListener adCloseListener = this.adUnit.closeListener;
                this.adUnit.closeListener = null;
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                }
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdmobAdUnit admobAdUnit = this.adUnit;
        switch (this.type) {
            case 0:
                super.onAdShowedFullScreenContent();
                AdCloseListener adCloseListener = admobAdUnit.closeListener;
                return;
            default:
                super.onAdShowedFullScreenContent();

                int i = AppConstants.debugLevel;
                // The shown ad is consumed: dropping it and setting lastLoadTime to -1 leaves the
                // unit needing a fresh load. The show then counts toward the day's total.
                admobAdUnit.pendingAd = null;
                admobAdUnit.showState = "none";
                admobAdUnit.lastLoadTime = -1;
                AdManager.incrementDailyCounter(AdManager.application, "daily_show_ad");
                return;
        }
    }
}
