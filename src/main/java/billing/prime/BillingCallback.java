/*
 * Callbacks for billing client setup finishing and for a list of updated purchases.
 */
package billing.prime;

import java.util.ArrayList;

public interface BillingCallback {

     void onBillingClientSetupFinished();

     void onPurchasesUpdated(ArrayList arrayList);

}
