/*
 * Passes Google Play Billing purchase results to LanggananPremium for acknowledgement. New
 * purchase updates and purchase query responses are both handled, each only when the billing
 * response code is OK.
 */
package app.core;

import asro.alquran.LanggananPremium;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    public final LanggananPremium premium;

    public BillingListener(LanggananPremium premium) {
        this.premium = premium;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        LanggananPremium premium = this.premium;
        // A null list is skipped, and every purchase in an OK update is passed on whatever its
        // state.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                premium.acknowledgePurchase(purchase);
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        LanggananPremium premium = this.premium;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : list) {
                // From a query, only purchases that are completed and not yet acknowledged are
                // passed on, so already acknowledged ones are not sent again.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    premium.acknowledgePurchase(purchase);
                }
            }
        }
    }
}
