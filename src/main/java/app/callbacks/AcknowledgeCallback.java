package app.callbacks;

import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.core.AppUtils;
import asro.alquran.LanggananPremium;
import asro.alquran.R;

/**
 * Once the store confirms the acknowledgement, the subscription is stored as the restore on start
 * stores it, and the premium screen shows it.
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
         AppUtils.putPrefBoolean(premium, "LANGGANAN", purchase.isAutoRenewing());
         AppUtils.putPrefString(premium, "TOKEN_LANGGANAN", purchase.getPurchaseToken());
         AppUtils.putPrefLong(premium, "WAKTU_LANGGANAN", purchase.getPurchaseTime());
         AppUtils.putPrefString(premium, "ID_LANGGANAN", purchase.getOrderId());
         LanggananPremium.updatePremiumState(premium, premium, (Button) premium.findViewById(R.id.subscribeButton), (TextView) premium.findViewById(R.id.statusText));
      }
   }
}
