/*
 * Receives subscription product details and caches the first product's first offer price under the
 * "harga_langganan" preference. Unless silent, it then either shows that price on a button wired
 * to a product dialog or goes straight to the purchase flow. Only the first product, its first
 * offer and that offer's first pricing phase are read.
 */
package app.core;

import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import asro.alquran.LanggananPremium;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import app.ui.ProductDialogClickListener;

import java.util.List;
import java.util.Objects;

public final class ProductDetailsHandler implements ProductDetailsResponseListener {
   public final AppCompatActivity activity;
   /**
    * When true, the price is only cached, and nothing is shown or launched.
    */
   public final boolean silent;
   /**
    * Chooses between showing the price on the button (true) and launching the purchase at once
    * (false); it has no effect when silent is true.
    */
   public final boolean showPrice;
   public final Button priceButton;
   public final AppCompatActivity context;

   public ProductDetailsHandler(Button priceButton, AppCompatActivity activity, AppCompatActivity context, boolean silent, boolean showPrice) {
      this.activity = activity;
      this.silent = silent;
      this.showPrice = showPrice;
      this.priceButton = priceButton;
      this.context = context;
   }

   public final void onProductDetailsResponse(BillingResult result, List products) {
      // An empty product list leaves both the preferences and the UI untouched.
      if (!products.isEmpty()) {
         List offers = ((ProductDetails)products.get(0)).getSubscriptionOfferDetails();
         // Throws NullPointerException when the product has no subscription offers, so a
         // non-subscription product stops here before anything is cached.
         Objects.requireNonNull(offers);
         String price = ((ProductDetails.SubscriptionOfferDetails)((List)offers).get(0)).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
         Objects.requireNonNull(price);
         AppUtils.putPrefString(this.activity, "harga_langganan", price);
         if (!this.silent) {
            if (this.showPrice) {
               LanggananPremium.setPriceText(this.activity, this.priceButton, price);
               // A later tap on the button opens a dialog built from the value 1, the context and
               // the full product list.
               this.priceButton.setOnClickListener(new ProductDialogClickListener(1, this.context, products));
               return;
            }

            LanggananPremium.launchPurchaseFlow(this.context, (ProductDetails)products.get(0));
         }
      }

   }
}
