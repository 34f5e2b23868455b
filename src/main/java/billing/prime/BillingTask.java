package billing.prime;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

import app.gallery.ListenerAdapter;
import app.render.config.WallpaperBridge;

/**
 * Billing step chosen by type. Type 0 reports setup and then queries purchases; any other type
 * only queries.
 */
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
                // If manager.shown is set, the query runs now. Otherwise it is handed to
                // startConnection to run later.
                if (manager.shown) {
                    task.run();
                    return;
                }
                manager.startConnection(task);
                return;
            default:
                // Query in-app purchases, and subscriptions where supported
                ProtectionOverlayManager manager2 = this.owner;
                // Nothing can be queried before a billing client exists.
                if (manager2.billingClient == null) {
                    return;
                }
                r_2 inappParams = new r_2();
                inappParams.b = "inapp";
                s_2 queryParams = new s_2(inappParams);
                ((b_2) manager2.billingClient).e(queryParams, new ListenerAdapter(this, 5));
                f_2 result = ((b_2) manager2.billingClient).a("subscriptions");
                // The subscription query is sent only when this check returns code 0.
                if (result.a == 0) {
                    r_2 queryParams2 = new r_2();
                    queryParams2.b = "subs";
                    ((b_2) manager2.billingClient).e(new s_2(queryParams2), new WallpaperBridge(this, 10));
                }
        }
    }
}
