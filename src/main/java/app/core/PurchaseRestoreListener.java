/*
 * Serves as a shared callback object whose four stored objects are reinterpreted by each interface
 * method. In onQueryPurchasesResponse, ownerA is the activity whose preferences are written,
 * ownerB a second activity, ownerC an optional price button and ownerD an optional status text.
 * The other methods cast the same four fields to other types and forward them, with the call's
 * arguments, to static methods on other classes. The constructor arguments must therefore match
 * the method that will later be called.
 */
package app.core;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import asro.alquran.LanggananPremium;
import asro.alquran.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.List;

import org.json.JSONObject;

public final class PurchaseRestoreListener implements PurchasesResponseListener, com.applovin.impl.d_2.b_2, k2_2.a_2, com.applovin.impl.sdk.d_2.a_2, com.applovin.impl.sdk.c.c_2 {
   /**
    * Each owner field's meaning depends on which callback runs, and a wrong type shows up only as
    * a ClassCastException at call time.
    */
   public final Object ownerA;
   public final Object ownerB;
   public final Object ownerC;
   public final Object ownerD;

   public PurchaseRestoreListener(Object ownerA, Object ownerB, Object ownerC, Object ownerD) {
      this.ownerA = ownerA;
      this.ownerB = ownerB;
      this.ownerC = ownerC;
      this.ownerD = ownerD;
   }

   /**
    * Casts the four owners to the types named in the call and forwards them with the given
    * activity; this path has nothing to do with billing.
    */
   public void a(Activity activity) {
      com.applovin.impl.h_2.b((j2_2)this.ownerA, (com.applovin.impl.j_2)this.ownerB, (com.applovin.impl.k_2)this.ownerC, (com.applovin.impl.sdk.j_2)this.ownerD, (MaxDebuggerAdUnitDetailActivity)activity);
   }

   /**
    * Restores subscription state from the purchases query; a non-OK response leaves every stored
    * value and the UI unchanged.
    */
   public void onQueryPurchasesResponse(BillingResult result, List purchases) {
      if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
         if (!purchases.isEmpty()) {
            // Every matching purchase is processed, so with two matches the second one's values
            // are the ones left stored, and the UI is refreshed once per match.
            for(int i = 0; i < purchases.size(); ++i) {
               if (((Purchase)purchases.get(i)).getProducts().contains("langganan") && ((Purchase)purchases.get(i)).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                  // LANGGANAN stores isAutoRenewing rather than mere ownership, so a purchased
                  // subscription whose renewal is off is saved as false.
                  AppUtils.putPrefBoolean((AppCompatActivity)this.ownerA, "LANGGANAN", ((Purchase)purchases.get(i)).isAutoRenewing());
                  AppUtils.putPrefString((AppCompatActivity)this.ownerA, "TOKEN_LANGGANAN", ((Purchase)purchases.get(i)).getPurchaseToken());
                  AppUtils.putPrefLong((AppCompatActivity)this.ownerA, "WAKTU_LANGGANAN", ((Purchase)purchases.get(i)).getPurchaseTime());
                  AppUtils.putPrefString((AppCompatActivity)this.ownerA, "ID_LANGGANAN", ((Purchase)purchases.get(i)).getOrderId());
                  LanggananPremium.updatePremiumState((AppCompatActivity)this.ownerA, (AppCompatActivity)this.ownerB, (Button)this.ownerC, (TextView)this.ownerD);
               }
            }
         } else {
            // With no purchases at all, the four keys are reset to false, empty, 0 and empty,
            // which returns them to the non-subscribed state.
            AppUtils.putPrefBoolean((AppCompatActivity)this.ownerA, "LANGGANAN", false);
            AppUtils.putPrefString((AppCompatActivity)this.ownerA, "TOKEN_LANGGANAN", "");
            AppUtils.putPrefLong((AppCompatActivity)this.ownerA, "WAKTU_LANGGANAN", 0L);
            AppUtils.putPrefString((AppCompatActivity)this.ownerA, "ID_LANGGANAN", "");
            // The button and text view are optional, and each is touched only when the caller
            // supplied one.
            if ((Button)this.ownerC != null) {
               LanggananPremium.setupPriceButton((AppCompatActivity)this.ownerA, (AppCompatActivity)this.ownerB, (Button)this.ownerC);
            }

            if ((TextView)this.ownerD != null) {
               ((TextView)this.ownerD).setText(((AppCompatActivity)this.ownerA).getResources().getString(R.string.premium_nonaktif));
            }

            // Product details are queried again with no button and no second activity, passing
            // false and then true as the two flags.
            LanggananPremium.queryProductDetails((Button)null, (AppCompatActivity)this.ownerA, (AppCompatActivity)null, false, true);
         }
      }

   }

   /**
    * Casts the four owners to the types named in the call and forwards them with the two arguments
    * to a static method on h_2.
    */
   public void a(d2_2 item, j2_2 adUnit) {
      com.applovin.impl.h_2.c((com.applovin.impl.h_2)this.ownerA, (com.applovin.impl.sdk.j_2)this.ownerB, (com.applovin.impl.j_2)this.ownerC, (com.applovin.impl.k_2)this.ownerD, item, adUnit);
   }

   /**
    * Forwards the four owners, cast as named, and the given object to AppLovinAdServiceImpl.h.
    */
   public void a(com.applovin.impl.sdk.ad.b_2 ad) {
      AppLovinAdServiceImpl.h((AppLovinAdServiceImpl)this.ownerA, (AppLovinAdLoadListener)this.ownerB, (JSONObject)this.ownerC, (com.applovin.impl.q_2)this.ownerD, ad);
   }

   /**
    * Forwards the four owners, cast as named, together with the object and message, to a static
    * method on d_2.
    */
   public void a(com.applovin.impl.sdk.ad.b_2 ad, String message) {
      com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2)this.ownerA, (com.applovin.impl.sdk.d_2.a_2)this.ownerB, (com.applovin.impl.sdk.c.a_2)this.ownerC, (com.applovin.impl.q_2)this.ownerD, ad, message);
   }
}
