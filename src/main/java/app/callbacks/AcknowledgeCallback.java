package app.callbacks;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.core.PurchaseRestoreListener;
import asro.alquran.LanggananPremium;
import asro.alquran.R;

import java.util.Collections;

/**
 * Once the store confirms the acknowledgement, the purchase goes the way the restore on start takes
 * it: stored, and shown on the premium screen.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
   public final int tag;
   public final LanggananPremium premium;
   public final Purchase purchase;

   public AcknowledgeCallback(int tag, LanggananPremium premium, Purchase purchase) {
      this.tag = tag;
      this.premium = premium;
      this.purchase = purchase;
   }

   @Override
   public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
         new PurchaseRestoreListener(premium, premium, premium.findViewById(R.id.subscribeButton), premium.findViewById(R.id.statusText))
               .onQueryPurchasesResponse(billingResult, Collections.singletonList(purchase));
      }
   }
}
