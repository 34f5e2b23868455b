package billing.prime;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

/**
 * Billing connection of ProtectionOverlayManager: once the client is set up, the manager counts
 * as connected (shown) and the waiting task runs. A failed setup (no store) runs nothing.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    private final ProtectionOverlayManager manager;
    private final Runnable onConnected;

    public BillingSetupListener(ProtectionOverlayManager manager, Runnable onConnected) {
        this.manager = manager;
        this.onConnected = onConnected;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            manager.shown = true;
            if (onConnected != null) {
                onConnected.run();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.shown = false;
    }
}
