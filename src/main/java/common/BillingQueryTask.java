package common;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the store's SKU details of the given ids (kind 3: subscriptions) for a listener, on
 * stores without product details.
 */
public final class BillingQueryTask implements Runnable {
    private final ProtectionOverlayManager manager;
    private final int kind;
    private final List<String> skus;
    private final SkuDetailsResponseListener listener;

    public BillingQueryTask(ProtectionOverlayManager manager, int kind, List<String> skus, SkuDetailsResponseListener listener) {
        this.manager = manager;
        this.kind = kind;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public void run() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(kind == 3 ? "subs" : "inapp")
                .setSkusList(new ArrayList<>(skus))
                .build();
        ((BillingClient) manager.billingClient).querySkuDetailsAsync(params, listener);
    }
}
