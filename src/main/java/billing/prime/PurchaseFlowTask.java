package billing.prime;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.f1_2;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.t_2;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

import app.liveeffect.util.LiveEffectUtils;
import app.parcel.DelegatingCallback;
import app.recommend.RecommendHolder;
import app.themes.TaskCallback;

import java.util.ArrayList;

/**
 * Starts a purchase flow for one product id and type. Every failure path ends in the same fail
 * broadcast, and the one exception is an empty offer token.
 */
public final class PurchaseFlowTask implements Runnable {

    public final ProtectionOverlayManager owner;
    public final String productId;
    public final String productType;

    public PurchaseFlowTask(ProtectionOverlayManager owner, String productId, String productType) {
        this.owner = owner;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public final void run() {
        // The same builder is passed on to the details query, or filled by the lookups below.
        f1_2 builder = new f1_2(3, false);
        com.android.billingclient.api.d_2 tag = new com.android.billingclient.api.d_2();
        tag.a = true;
        builder.d = tag;
        ProtectionOverlayManager manager2 = this.owner;
        // Code 0 from this check selects the product-details path. Any other code falls through to
        // the known-purchase search further down.
        f_2 result = ((b_2) manager2.billingClient).a("fff");
        boolean billingSupported = result.a == 0;
        if (billingSupported) {
            // Without cached product details, query them first
            if (((ArrayList) this.owner.tnObject).isEmpty() && ((ArrayList) this.owner.showMethod).isEmpty()) {
                // Reached only when both lists are empty. If either one has entries, no query is
                // made, even when the product is missing from them, and the flow fails below.
                ArrayList list = new ArrayList();
                p_2 params = new p_2(0);
                // Any type other than "inapp" is queried as "subs".
                params.c = TextUtils.equals("inapp", this.productType) ? "inapp" : "subs";
                params.b = this.productId;
                list.add(params.a());
                TaskCallback builder2 = new TaskCallback(5, false);
                builder2.setProducts(list);
                DelegatingCallback queryProductDetailsParams = new DelegatingCallback(builder2);
                ((b_2) this.owner.billingClient).d(queryProductDetailsParams, new RecommendHolder(this, 17, builder, false));
                return;
            }
            // "inapp" products are looked up in tnObject and every other type in showMethod. The
            // first entry with a matching id wins.
            boolean contains = TextUtils.equals(this.productType, "inapp");
            com.android.billingclient.api.e_2 flowParams = null;
            int i = 0;
            if (contains) {
                while (i < ((ArrayList) this.owner.tnObject).size()) {
                    l_2 productDetails = (l_2) ((ArrayList) this.owner.tnObject).get(i);
                    if (TextUtils.equals(this.productId, productDetails.c)) {
                        ArrayList list = new ArrayList();
                        RecommendHolder builder2 = new RecommendHolder(3, false);
                        builder2.setItem(productDetails);
                        productDetails.toString();
                        list.add(builder2.build());
                        builder.b = new ArrayList(list);
                        flowParams = builder.l();
                        break;
                    }
                    i += 1;
                }
            } else {
                while (i < ((ArrayList) this.owner.showMethod).size()) {
                    l_2 productDetails = (l_2) ((ArrayList) this.owner.showMethod).get(i);
                    if (TextUtils.equals(this.productId, productDetails.c)) {
                        ArrayList list = new ArrayList();
                        RecommendHolder builder2 = new RecommendHolder(3, false);
                        builder2.setItem(productDetails);
                        // Subscriptions need the offer token of their first offer
                        if (LiveEffectUtils.isCollectionNotEmpty(productDetails.h)) {
                            String a2 = ((com.android.billingclient.api.k_2) productDetails.h.get(0)).a;
                            if (TextUtils.isEmpty(a2)) {
                                // An empty token throws instead of sending the fail broadcast.
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            builder2.payload = a2;
                        }
                        productDetails.toString();
                        list.add(builder2.build());
                        builder.b = new ArrayList(list);
                        flowParams = builder.l();
                        break;
                    }
                    i += 1;
                }
            }
            f_2 billingResult = null;
            if (flowParams != null) {
                billingResult = ((b_2) this.owner.billingClient).c((AppCompatActivity) this.owner.layoutParams, flowParams);
            }
            // Finding no matching product fails the same way as a nonzero launch code.
            if (billingResult == null || billingResult.a != 0) {
                ((AppCompatActivity) this.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            }
            return;
        }
        // Reuse a known purchase of this product if there is one
        boolean found;
        // The context list is searched first. hideMethod is searched only when context is empty,
        // not when context just lacks the product.
        if (((ArrayList) this.owner.context).size() > 0) {
            // Each search holds the list's lock, so the list does not change mid-loop.
            synchronized ((ArrayList) this.owner.context) {
                int i = 0;
                while (true) {
                    if (i >= ((ArrayList) this.owner.context).size()) {
                        found = false;
                        break;
                    }
                    t_2 purchase2 = (t_2) ((ArrayList) this.owner.context).get(i);
                    if (TextUtils.equals(this.productId, purchase2.a())) {
                        ArrayList list = new ArrayList();
                        t_2 purchase = (t_2) ((ArrayList) this.owner.context).get(i);
                        list.add(purchase);
                        builder.c = new ArrayList(list);
                        found = true;
                        break;
                    }
                    i += 1;
                }
            }
        } else if (((ArrayList) this.owner.hideMethod).size() > 0) {
            synchronized ((ArrayList) this.owner.hideMethod) {
                found = false;
                int i = 0;
                while (i < ((ArrayList) this.owner.hideMethod).size()) {
                    t_2 purchase2 = (t_2) ((ArrayList) this.owner.hideMethod).get(i);
                    if (TextUtils.equals(this.productId, purchase2.a())) {
                        ArrayList list = new ArrayList();
                        t_2 purchase = (t_2) ((ArrayList) this.owner.hideMethod).get(i);
                        list.add(purchase);
                        builder.c = new ArrayList(list);
                        found = true;
                        break;
                    }
                    i += 1;
                }
            }
        } else {
            found = false;
        }
        if (found) {
            ProtectionOverlayManager manager = this.owner;
            // Launches with the matched purchase. A nonzero code broadcasts the failure.
            if (((b_2) manager.billingClient).c((AppCompatActivity) manager.layoutParams, builder.l()).a != 0) {
                manager = this.owner;
                ((AppCompatActivity) manager.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            }
            return;
        }
        // No known purchase matched, so the product is looked up by id and type. The result
        // continues in PurchaseResponseListener.
        ArrayList list = new ArrayList();
        list.add(this.productId);
        ArrayList skuList = new ArrayList(list);
        String type = this.productType;
        b_2 billingClient = (b_2) this.owner.billingClient;
        PurchaseResponseListener listener = new PurchaseResponseListener(this);
        RecommendHolder params = new RecommendHolder(4, false);
        params.type = type;
        params.payload = skuList;
        billingClient.f(params, listener);
    }
}
