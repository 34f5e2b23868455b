package receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.p.ad.billing.PrimeActivity;
import com.welrovan.plauncher.R;

/**
 * Receivers of the Prime screen. Kind 8 ("receiver_finish") closes the activity. Kind 9
 * (SEND_PURCHASE_FAIL_INTENT) closes the loading dialog and says the purchase failed.
 */
public final class PurchaseFailReceiver extends BroadcastReceiver {
    private final Activity activity;
    private final int kind;

    public PurchaseFailReceiver(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 8) {
            activity.finish();
            return;
        }
        if (activity instanceof PrimeActivity) {
            ((PrimeActivity) activity).dismissLoadingDialog();
        }
        Toast.makeText(activity, R.string.prime_purchase_failed, Toast.LENGTH_SHORT).show();
    }
}
