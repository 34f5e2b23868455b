/*
 * Starts a purchase for one product id and type on a shared ProtectionOverlayManager. When the
 * client reports the checked feature as supported, it takes the product-details path: it queries
 * details if both cached lists are empty, otherwise it builds flow parameters from the matching
 * cached entry and launches the billing flow. When the feature is not supported, it takes the
 * SkuDetails path: it launches with a cached entry or queries details asynchronously. A launch
 * that fails or never happens on this object broadcasts a purchase-fail intent to an explicit
 * package.
 */
package billing.prime;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.welrovan.sidebar.view.ProtectionOverlayManager;

import app.liveeffect.util.LiveEffectUtils;

import java.util.ArrayList;

public final class PurchaseFlowTask implements Runnable {

    /**
     * The manager's loosely typed fields are cast on use. tnObject and showMethod hold
     * ProductDetails lists for inapp and other types, context and hideMethod hold SkuDetails
     * lists, billingClient holds the client and layoutParams holds the activity.
     */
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
        // One builder serves both paths; the SkuDetails path fills it only when a cached entry
        // matches.
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        ProtectionOverlayManager manager2 = this.owner;
        BillingResult result = ((BillingClient) manager2.billingClient).isFeatureSupported("fff");
        // Response code 0 means the feature is supported and selects the product-details path.
        boolean billingSupported = result.getResponseCode() == 0;
        if (billingSupported) {
            // Without cached product details, query them first
            if (((ArrayList) this.owner.tnObject).isEmpty() && ((ArrayList) this.owner.showMethod).isEmpty()) {
                ArrayList list = new ArrayList();
                QueryProductDetailsParams.Product.Builder params = QueryProductDetailsParams.Product.newBuilder();
                // Any type other than inapp is queried as subs.
                params.setProductType(TextUtils.equals("inapp", this.productType) ? "inapp" : "subs");
                params.setProductId(this.productId);
                list.add(params.build());
                QueryProductDetailsParams.Builder builder2 = QueryProductDetailsParams.newBuilder();
                builder2.setProductList(list);
                QueryProductDetailsParams queryProductDetailsParams = builder2.build();
                ((BillingClient) this.owner.billingClient).queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsFlowListener(this));
                return;
            }
            // True only for inapp, which searches tnObject; every other type searches showMethod.
            // If only the other list is filled, the search misses.
            boolean contains = TextUtils.equals(this.productType, "inapp");
            BillingFlowParams flowParams = null;
            int i = 0;
            if (contains) {
                // Linear search by product id: the first match builds a single-product flow and
                // ends the loop.
                while (i < ((ArrayList) this.owner.tnObject).size()) {
                    ProductDetails productDetails = (ProductDetails) ((ArrayList) this.owner.tnObject).get(i);
                    if (TextUtils.equals(this.productId, productDetails.getProductId())) {
                        ArrayList list = new ArrayList();
                        BillingFlowParams.ProductDetailsParams.Builder builder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                        builder2.setProductDetails(productDetails);
                        productDetails.toString();
                        list.add(builder2.build());
                        builder.setProductDetailsParamsList(new ArrayList(list));
                        flowParams = builder.build();
                        break;
                    }
                    i += 1;
                }
            } else {
                while (i < ((ArrayList) this.owner.showMethod).size()) {
                    ProductDetails productDetails = (ProductDetails) ((ArrayList) this.owner.showMethod).get(i);
                    if (TextUtils.equals(this.productId, productDetails.getProductId())) {
                        ArrayList list = new ArrayList();
                        BillingFlowParams.ProductDetailsParams.Builder builder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                        builder2.setProductDetails(productDetails);
                        // Subscriptions need the offer token of their first offer
                        if (LiveEffectUtils.isCollectionNotEmpty(productDetails.getSubscriptionOfferDetails())) {
                            // An empty token throws IllegalArgumentException out of run, so no
                            // flow is launched and no fail broadcast is sent.
                            String a2 = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                            if (TextUtils.isEmpty(a2)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            builder2.setOfferToken(a2);
                        }
                        productDetails.toString();
                        list.add(builder2.build());
                        builder.setProductDetailsParamsList(new ArrayList(list));
                        flowParams = builder.build();
                        break;
                    }
                    i += 1;
                }
            }
            // billingResult stays null when no cached entry matched, and the check below counts
            // that as failure just like a nonzero code.
            BillingResult billingResult = null;
            if (flowParams != null) {
                billingResult = ((BillingClient) this.owner.billingClient).launchBillingFlow((AppCompatActivity) this.owner.layoutParams, flowParams);
            }
            if (billingResult == null || billingResult.getResponseCode() != 0) {
                ((AppCompatActivity) this.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            }
            return;
        }
        // Reuse a known purchase of this product if there is one
        boolean found;
        // The context list is searched when non-empty, and hideMethod only when context is empty.
        // A miss in a non-empty context list therefore never looks at hideMethod.
        if (((ArrayList) this.owner.context).size() > 0) {
            // The search holds the list's monitor, but the size check just above runs outside it.
            synchronized ((ArrayList) this.owner.context) {
                int i = 0;
                while (true) {
                    if (i >= ((ArrayList) this.owner.context).size()) {
                        found = false;
                        break;
                    }
                    SkuDetails purchase2 = (SkuDetails) ((ArrayList) this.owner.context).get(i);
                    if (TextUtils.equals(this.productId, purchase2.getSku())) {
                        SkuDetails purchase = (SkuDetails) ((ArrayList) this.owner.context).get(i);
                        builder.setSkuDetails(purchase);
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
                    SkuDetails purchase2 = (SkuDetails) ((ArrayList) this.owner.hideMethod).get(i);
                    if (TextUtils.equals(this.productId, purchase2.getSku())) {
                        SkuDetails purchase = (SkuDetails) ((ArrayList) this.owner.hideMethod).get(i);
                        builder.setSkuDetails(purchase);
                        found = true;
                        break;
                    }
                    i += 1;
                }
            }
        } else {
            found = false;
        }
        // A cached match launches at once, and a nonzero response broadcasts the fail intent.
        if (found) {
            ProtectionOverlayManager manager = this.owner;
            if (((BillingClient) manager.billingClient).launchBillingFlow((AppCompatActivity) manager.layoutParams, builder.build()).getResponseCode() != 0) {
                manager = this.owner;
                ((AppCompatActivity) manager.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            }
            return;
        }
        // No cached match: query SkuDetails for just this id. PurchaseResponseListener then
        // launches the flow or reports failure.
        ArrayList list = new ArrayList();
        list.add(this.productId);
        ArrayList skuList = new ArrayList(list);
        String type = this.productType;
        BillingClient billingClient = (BillingClient) this.owner.billingClient;
        PurchaseResponseListener listener = new PurchaseResponseListener(this);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // The type string is passed unchanged here, unlike the product-details path, which turns
        // any non-inapp type into subs.
        params.setType(type);
        params.setSkusList(skuList);
        billingClient.querySkuDetailsAsync(params.build(), listener);
    }
}
