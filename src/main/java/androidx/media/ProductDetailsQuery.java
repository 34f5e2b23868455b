package androidx.media;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.p.ad.billing.PrimeActivity;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ListenerAdapter;
import billing.prime.PurchaseUpdateListener;

/**
 * The Prime screen's product query (kind 1): asks the store for the details of the in-app and the
 * subscription products. e is the billing manager, c the Prime screen; the replies go to them
 * through ListenerAdapter (in-app) and PurchaseUpdateListener (subscriptions).
 */
public final class ProductDetailsQuery implements Runnable {
    public final Object e;
    public final List<String> inAppIds;
    public final Object c;
    public final List<String> subsIds;
    public final int kind;

    public ProductDetailsQuery(ProtectionOverlayManager manager, List<String> inAppIds, PrimeActivity activity, List<String> subsIds, int kind) {
        this.e = manager;
        this.inAppIds = inAppIds;
        this.c = activity;
        this.subsIds = subsIds;
        this.kind = kind;
    }

    private static QueryProductDetailsParams params(List<String> ids, String type) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
        }
        return QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }

    @Override
    public void run() {
        BillingClient client = (BillingClient) ((ProtectionOverlayManager) e).billingClient;
        if (!inAppIds.isEmpty()) {
            client.queryProductDetailsAsync(params(inAppIds, "inapp"), new ListenerAdapter(this, 0));
        }
        if (!subsIds.isEmpty()) {
            client.queryProductDetailsAsync(params(subsIds, "subs"), new PurchaseUpdateListener(this));
        }
    }
}
