/*
 * Handles a product-details reply by replacing the showMethod detail list on the query's manager
 * and then forwarding the reply to the PrimeActivity.
 */
package billing.prime;

import androidx.media.ProductDetailsQuery;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.welrovan.sidebar.view.ProtectionOverlayManager;
import com.p.ad.billing.PrimeActivity;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseUpdateListener implements ProductDetailsResponseListener {

    public final ProductDetailsQuery owner;

    public PurchaseUpdateListener(ProductDetailsQuery owner) {
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List arrayList) {
        int responseCode = result.getResponseCode();
        arrayList.size();
        // The list is cleared and refilled under its own monitor, so code that locks the same list
        // sees the old or the new contents but never a mix. The response code is not checked
        // before the replacement.
        synchronized ((ArrayList) ((ProtectionOverlayManager)this.owner.e).showMethod) {
            ((ArrayList) ((ProtectionOverlayManager)this.owner.e).showMethod).clear();
            ((ArrayList) ((ProtectionOverlayManager)this.owner.e).showMethod).addAll(arrayList);
        }
        ((PrimeActivity)this.owner.c).onProductDetailsResponse(result, arrayList);
    }
}
