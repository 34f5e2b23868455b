package billing.prime;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Continues a purchase flow that had no cached product details: the details that arrive are
 * cached (in-app ones in tnObject, subscriptions in showMethod) and the flow runs again. No
 * details, or an error, broadcasts the purchase failure.
 */
public final class ProductDetailsFlowListener implements ProductDetailsResponseListener {
    private final PurchaseFlowTask task;

    public ProductDetailsFlowListener(PurchaseFlowTask task) {
        this.task = task;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        if (result.getResponseCode() != 0 || list == null || list.isEmpty()) {
            ((AppCompatActivity) task.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            return;
        }
        ArrayList cache = (ArrayList) (TextUtils.equals("inapp", task.productType) ? task.owner.tnObject : task.owner.showMethod);
        synchronized (cache) {
            cache.addAll(list);
        }
        task.run();
    }
}
