package app.callbacks;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.List;

/**
 * Tag 26: the consent update failed, so no ads are requested. Tag 27: purchases reported to a
 * client built without a screen; the premium screen's own client acknowledges them.
 */
public final class ConfigCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, PurchasesUpdatedListener {
   public final int tag;

   public ConfigCallback(int tag) {
      this.tag = tag;
   }

   @Override
   public void onConsentInfoUpdateFailure(FormError formError) {
      Log.w("AdManager", "Consent update failed; no ads are requested");
   }

   @Override
   public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
   }
}
