/*
 * Receives the SkuDetails reply for a PurchaseFlowTask and launches the billing flow on the task
 * manager's activity when the reply matches the requested id. Every other outcome broadcasts the
 * purchase-fail intent.
 */
package billing.prime;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class PurchaseResponseListener implements SkuDetailsResponseListener {

    public final PurchaseFlowTask owner;

    public PurchaseResponseListener(PurchaseFlowTask purchaseFlowTask) {
        this.owner = purchaseFlowTask;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List arrayList) {
        // A nonzero code, a null list or an empty list all count as failure.
        if (result.getResponseCode() != 0 || arrayList == null || arrayList.size() <= 0) {
            PurchaseFlowTask task = this.owner;
            ((AppCompatActivity)task.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            return;
        }
        // Only the first entry is used; later entries are ignored.
        SkuDetails purchase = (SkuDetails)arrayList.get(0);
        PurchaseFlowTask task = this.owner;
        // A first entry for a different id is treated as failure rather than bought.
        if (!TextUtils.equals(task.productId, purchase.getSku())) {
            task = this.owner;
            ((AppCompatActivity)task.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            return;
        }
        // The flow is built from that single SkuDetails entry.
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(purchase);
        BillingFlowParams flowParams = builder.build();
        task = this.owner;
        // The launch uses the manager's activity cast from its layoutParams field, and a nonzero
        // response broadcasts the fail intent.
        if (((BillingClient)task.owner.billingClient).launchBillingFlow((AppCompatActivity)task.owner.layoutParams, flowParams).getResponseCode() != 0) {
            task = this.owner;
            ((AppCompatActivity)task.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
        }
    }
}
