package billing.prime;

import androidx.media.j_2;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.m_2;
import com.welrovan.sidebar.view.ProtectionOverlayManager;
import com.p.ad.billing.PrimeActivity;

import java.util.ArrayList;

public final class PurchaseUpdateListener implements m_2 {

    public final j_2 owner;

    public PurchaseUpdateListener(j_2 owner) {
        this.owner = owner;
    }

    /**
     * Replaces the cached list with the received one, then forwards the same result to the
     * activity.
     */
    @Override
    public final void b(f_2 result, ArrayList arrayList) {
        int responseCode = result.a;
        arrayList.size();
        // Clear and refill happen under one lock, so readers of the list never see it half filled.
        synchronized ((ArrayList) ((ProtectionOverlayManager)this.owner.e).showMethod) {
            ((ArrayList) ((ProtectionOverlayManager)this.owner.e).showMethod).clear();
            ((ArrayList) ((ProtectionOverlayManager)this.owner.e).showMethod).addAll(arrayList);
        }
        ((PrimeActivity)this.owner.c).onProductDetailsResponse(result, arrayList);
    }
}
