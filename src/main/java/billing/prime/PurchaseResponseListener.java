package billing.prime;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.f1_2;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;

import java.util.ArrayList;

/**
 * Handles the product lookup that PurchaseFlowTask issues when no known purchase matched.
 */
public final class PurchaseResponseListener implements u_2 {

    public final PurchaseFlowTask owner;

    public PurchaseResponseListener(PurchaseFlowTask purchaseFlowTask) {
        this.owner = purchaseFlowTask;
    }

    @Override
    public final void a(f_2 result, ArrayList arrayList) {
        // A nonzero code, a null list or an empty list broadcasts the purchase-fail intent,
        // limited to the package named in it.
        if (result.a != 0 || arrayList == null || arrayList.size() <= 0) {
            PurchaseFlowTask task = this.owner;
            ((AppCompatActivity)task.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            return;
        }
        t_2 purchase = (t_2)arrayList.get(0);
        PurchaseFlowTask task = this.owner;
        // Only the first entry is checked. A different product id also counts as failure.
        if (!TextUtils.equals(task.productId, purchase.a())) {
            task = this.owner;
            ((AppCompatActivity)task.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
            return;
        }
        f1_2 builder = new f1_2(3, false);
        com.android.billingclient.api.d_2 tag = new com.android.billingclient.api.d_2();
        tag.a = true;
        builder.d = tag;
        ArrayList list = new ArrayList();
        list.add(purchase);
        builder.c = list;
        com.android.billingclient.api.e_2 flowParams = builder.l();
        task = this.owner;
        // A nonzero code from launching the flow also broadcasts the failure.
        if (((b_2)task.owner.billingClient).c((AppCompatActivity)task.owner.layoutParams, flowParams).a != 0) {
            task = this.owner;
            ((AppCompatActivity)task.owner.layoutParams).sendBroadcast(new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.plauncher"));
        }
    }
}
