/*
 * Waits for the billing client to connect and, when setup succeeds, queries the user's existing
 * subscription purchases. It passes its activity, context, button and status text to
 * PurchaseRestoreListener, which applies the result.
 */
package app.core;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

public final class BillingSetupListener implements BillingClientStateListener {
   public final BillingClient billingClient;
   public final AppCompatActivity activity;
   public final AppCompatActivity context;
   public final Button button;
   public final TextView statusText;

   public BillingSetupListener(BillingClient billingClient, AppCompatActivity activity, AppCompatActivity context, Button button, TextView statusText) {
      this.billingClient = billingClient;
      this.activity = activity;
      this.context = context;
      this.button = button;
      this.statusText = statusText;
   }

   public final void onBillingServiceDisconnected() {
   }

   public final void onBillingSetupFinished(BillingResult result) {
      // Any non-OK setup response skips the query, so stored subscription preferences stay as they
      // were.
      if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
         QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
         // Only subscription products are queried, and the four UI objects arrive in
         // PurchaseRestoreListener as ownerA through ownerD in this order.
         this.billingClient.queryPurchasesAsync(params, new PurchaseRestoreListener(this.activity, this.context, this.button, this.statusText));
      }

   }
}
