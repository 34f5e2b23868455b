/*
 * Runnable whose type picks one of two billing steps on a shared ProtectionOverlayManager. Type 0
 * reports setup as finished and then passes a type 1 task on, and type 1 queries existing
 * purchases through the manager's client.
 */
package billing.prime;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

import app.gallery.ListenerAdapter;
import app.render.config.WallpaperBridge;

public final class BillingTask implements Runnable {

    public final int type;
    public final ProtectionOverlayManager owner;

    public BillingTask(ProtectionOverlayManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ProtectionOverlayManager manager = this.owner;
                ((BillingCallback)manager.windowManager).onBillingClientSetupFinished();
                BillingTask task = new BillingTask(manager, 1);
                // The manager's shown flag decides whether the purchase query runs inline here or
                // is handed to startConnection.
                if (manager.shown) {
                    task.run();
                    return;
                }
                manager.startConnection(task);
                return;
            // Any type other than 0 takes this branch.
            default:
                // Query in-app purchases, and subscriptions where supported
                ProtectionOverlayManager manager2 = this.owner;
                // Without a client there is nothing to query, so the task ends quietly.
                if (manager2.billingClient == null) {
                    return;
                }
                QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                ((BillingClient) manager2.billingClient).queryPurchasesAsync(queryParams, new ListenerAdapter(this, 5));
                BillingResult result = ((BillingClient) manager2.billingClient).isFeatureSupported("subscriptions");
                // Response code 0 is BillingClient OK, and the subscription query is sent only
                // then.
                if (result.getResponseCode() == 0) {
                    QueryPurchasesParams queryParams2 = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                    ((BillingClient) manager2.billingClient).queryPurchasesAsync(queryParams2, new WallpaperBridge(this, 10));
                }
        }
    }
}
