package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetails;

import asro.alquran.LanggananPremium;

import java.util.List;

/**
 * The price button after a fresh price: a tap starts the purchase of the first product.
 */
public final class ProductDialogClickListener implements View.OnClickListener {
   public final int mode;
   public final AppCompatActivity activity;
   public final List products;

   public ProductDialogClickListener(int mode, AppCompatActivity activity, List products) {
      this.mode = mode;
      this.activity = activity;
      this.products = products;
   }

   @Override
   public void onClick(View view) {
      LanggananPremium.launchPurchaseFlow(activity, (ProductDetails) products.get(0));
   }
}
