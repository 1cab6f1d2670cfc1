/*
 * Subscription screen plus static billing helpers for the "langganan" subscription product, all
 * sharing one static BillingClient. initBillingClient, which the main screen also calls, builds
 * and connects a client and hands the optional price button and status view to
 * BillingSetupListener. updatePremiumState uses the "LANGGANAN" preference to choose between
 * showing the price and purchase button and showing the active state. queryProductDetails fetches
 * details for ProductDetailsHandler, and launchPurchaseFlow buys with the first offer. Because the
 * client is static, each initBillingClient call or onCreate replaces the client that every helper
 * uses from then on.
 */
package asro.alquran;

import app.common.ClickListener;

import app.callbacks.AcknowledgeCallback;
import app.callbacks.ConfigCallback;

import androidx.core.content.ContextCompat;

import app.core.AppUtils;
import app.core.BillingListener;
import app.core.BillingSetupListener;
import app.core.ClickHandler;
import app.core.ProductDetailsHandler;
import app.core.SettingsLinkSpan;

import app.wrapper.TaggedDelegate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanggananPremium extends AppCompatActivity {
    /**
     * Null until initBillingClient or onCreate builds it; queryProductDetails, launchPurchaseFlow,
     * acknowledgePurchase and onResume all use whichever client was built last.
     */
    public static BillingClient billingClient;
    /**
     * Shows the cached price from "harga_langganan" right away when one is stored, then always
     * queries product details for current data; any exception is ignored.
     */
    public static void setupPriceButton(AppCompatActivity context, AppCompatActivity activity, Button priceButton) {
        try {
            String price = AppUtils.getPrefString(context, "harga_langganan", "");
            if(!price.isEmpty()) {
                setPriceText(context, priceButton, price);
                priceButton.setOnClickListener(new ClickHandler(context, activity, priceButton, 0));
            }
            queryProductDetails(priceButton, context, activity, true, false);
        } catch (Exception ignored) {}
    }
    /**
     * Queries the single "langganan" subscription asynchronously; priceButton and activity may be
     * null, as in the queryOnly call from updatePremiumState.
     */
    public static void queryProductDetails(Button priceButton, AppCompatActivity context, AppCompatActivity activity, boolean showPriceOnly, boolean queryOnly) {
        List<QueryProductDetailsParams.Product> subsProducts = new ArrayList<>();
        subsProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId("langganan").setProductType(BillingClient.ProductType.SUBS).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(subsProducts).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsHandler(priceButton, context, activity, queryOnly, showPriceOnly));
    }
    /**
     * Builds a client that accepts pending purchases for one-time products and prepaid plans, with
     * ConfigCallback as its purchase listener, then connects, passing the views on to the setup
     * listener.
     */
    public static void initBillingClient(AppCompatActivity context, AppCompatActivity activity, Button priceButton, TextView premiumStatus) {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build())
                .setListener(new ConfigCallback(27)).build();
        billingClient.startConnection(new BillingSetupListener(billingClient, context, activity, priceButton, premiumStatus));
    }
    public static void updatePremiumState(AppCompatActivity context, AppCompatActivity activity, Button priceButton, TextView premiumStatus) {
        // If the "LANGGANAN" preference is false (its default), sets up the price button, shows
        // the inactive status and still queries details with no button. If it is true, shows the
        // subscribed label and status.
        if(!AppUtils.getPrefBoolean(context, "LANGGANAN", false)) {
            if(priceButton != null)
                setupPriceButton(context, activity, priceButton);
            if(premiumStatus != null)
                premiumStatus.setText(context.getResources().getString(R.string.premium_nonaktif));
            queryProductDetails(null, context, null, false, true);
        }else{
            if(priceButton != null) {
                priceButton.setVisibility(View.VISIBLE);
                priceButton.setText(context.getResources().getString(R.string.button_langganan));
                priceButton.setOnClickListener(new ClickListener(context, 9));
            }
            if(premiumStatus != null)
                premiumStatus.setText(context.getResources().getString(R.string.premium_aktif));
        }
    }
    /**
     * Requires productDetails to hold at least one subscription offer; the token of the first
     * offer is used.
     */
    public static void launchPurchaseFlow(AppCompatActivity activity, ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> subsParams = new ArrayList<>();
        subsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(subsParams).build();
        billingClient.launchBillingFlow(activity, flowParams);
    }
    /**
     * The resource must contain "(" immediately before the price, or indexOf returns -1 and
     * substring throws. endIndex always equals the text length, so everything from "(" to the end
     * is drawn at 80% size.
     */
    public static void setPriceText(AppCompatActivity context, Button priceButton, String price) {
        String priceText = String.format(context.getResources().getString(R.string.button_langganan_harga), price);
        SpannableString spannableString = new SpannableString(priceText);
        int startIndex = priceText.indexOf("(" + price);
        int endIndex = startIndex + priceText.substring(startIndex).length();
        spannableString.setSpan(new RelativeSizeSpan(0.8f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceButton.setVisibility(View.VISIBLE);
        priceButton.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
    /**
     * Only unacknowledged purchases are sent; AcknowledgeCallback receives the result together
     * with the purchase.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeCallback(2, this, purchase));
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_activity);
        LanggananPremium context = this;
        Toolbar topToolbar = findViewById(R.id.topToolbar);
        topToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(topToolbar);
        Objects.requireNonNull(getSupportActionBar()).setElevation(0.0f);
        getSupportActionBar().setTitle(getResources().getString(R.string.selayang_pandang));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        topToolbar.setNavigationOnClickListener(new ClickListener(this, 8));
        Button aktifLangganan = findViewById(R.id.subscribeButton);
        TextView premiumStatus = findViewById(R.id.statusText);
        TextView premiumFiturList = findViewById(R.id.features_and_benefits);
        String[] premiumFitur = new String[]{getResources().getString(R.string.premium_fitur_1),
                getResources().getString(R.string.deskripsi_fitur_1),
                getResources().getString(R.string.premium_fitur_2),
                getResources().getString(R.string.deskripsi_fitur_2),
                getResources().getString(R.string.premium_fitur_3),
                getResources().getString(R.string.deskripsi_fitur_3)
        };
        // The three titles and descriptions are joined with no separator; indexOf takes the first
        // occurrence of each title, and those ranges are made bold and colored.
        String feature = premiumFitur[0] + premiumFitur[1] + premiumFitur[2] + premiumFitur[3] + premiumFitur[4] + premiumFitur[5];
        SpannableString premiumSpannableText = new SpannableString(feature);
        int featurePos1Start = feature.indexOf(premiumFitur[0]);
        int featurePos1End = featurePos1Start + premiumFitur[0].length();
        int featurePos2Start = feature.indexOf(premiumFitur[2]);
        int featurePos2End = featurePos2Start + premiumFitur[2].length();
        int featurePos3Start = feature.indexOf(premiumFitur[4]);
        int featurePos3End = featurePos3Start + premiumFitur[4].length();
        premiumSpannableText.setSpan(new StyleSpan(Typeface.BOLD), featurePos1Start, featurePos1End, 0);
        premiumSpannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bold_text)), featurePos1Start, featurePos1End, 0);
        premiumSpannableText.setSpan(new StyleSpan(Typeface.BOLD), featurePos2Start, featurePos2End, 0);
        premiumSpannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bold_text)), featurePos2Start, featurePos2End, 0);
        premiumSpannableText.setSpan(new StyleSpan(Typeface.BOLD), featurePos3Start, featurePos3End, 0);
        premiumSpannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bold_text)), featurePos3Start, featurePos3End, 0);
        premiumFiturList.setText(premiumSpannableText, TextView.BufferType.SPANNABLE);
        // This first client uses BillingListener for purchases and TaggedDelegate for setup.
        // initBillingClient below then builds and connects another client that replaces it in the
        // static field.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts()
                .enablePrepaidPlans().build()).setListener(new BillingListener(context)).build();
        billingClient.startConnection(new TaggedDelegate(this, 22));
        // Fills the button and status from the cached preference before any billing reply arrives.
        LanggananPremium.updatePremiumState(context, context, aktifLangganan, premiumStatus);
        LanggananPremium.initBillingClient(context, context, aktifLangganan, premiumStatus);
        TextView settingsLink = findViewById(R.id.settingsLink);
        String text = getResources().getString(R.string.akses_pengaturan);
        SpannableString spannableString = new SpannableString(text);
        // The resource must contain "pengaturan aplikasi", or startIndex is -1 and setSpan throws.
        int startIndex = text.indexOf("pengaturan aplikasi");
        int endIndex = startIndex + "pengaturan aplikasi".length();
        spannableString.setSpan(new SettingsLinkSpan(context), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        settingsLink.setText(spannableString);
        // Needed so that a clickable span in this text receives taps.
        settingsLink.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Re-queries subscription purchases on every resume through the current static client,
        // sending the results to a new BillingListener.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new BillingListener(this));
    }
}
