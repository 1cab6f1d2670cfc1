/*
 * Exercises the premium subscription screen under Robolectric. The first test covers the unpaid
 * screen: the status text, a price button whose price part is shrunk, bold feature headings, a
 * settings link and the toolbar's up button. The second test calls PurchaseRestoreListener
 * directly with a hand-built Purchase, so no billing connection is involved. Both tests read
 * results back through AppUtils preferences: the restore path writes them, and shouldShowAds
 * decides from them.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import app.core.AppUtils;
import app.core.PurchaseRestoreListener;

public class LanggananPremiumTest extends AppTest {
    /**
     * A successful billing result shared by both query answers; only its response code is set.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    /**
     * setup() drives the activity through creation to a resumed, visible state, so every view read
     * by the tests already exists.
     */
    private LanggananPremium start() {
        return Robolectric.buildActivity(LanggananPremium.class).setup().get();
    }

    private static String status(LanggananPremium premium) {
        return ((TextView) premium.findViewById(R.id.statusText)).getText().toString();
    }

    @Test
    public void unpaidTheScreenShowsTheStatusAndTheStoredPrice() {
        // The price is stored before the activity starts, so the screen reads it while being
        // created; the button label must embed this exact string.
        AppUtils.putPrefString(app, "harga_langganan", "Rp15.000");
        LanggananPremium premium = start();
        assertEquals(premium.getString(R.string.selayang_pandang), premium.getSupportActionBar().getTitle());
        assertEquals(premium.getString(R.string.premium_nonaktif), status(premium));
        Button price = premium.findViewById(R.id.subscribeButton);
        assertEquals(View.VISIBLE, price.getVisibility());
        String label = price.getText().toString();
        assertEquals(String.format(premium.getString(R.string.button_langganan_harga), "Rp15.000"), label);
        // Takes the first RelativeSizeSpan on the label; the next checks require it to begin where
        // "(Rp15.000" starts, shrinking that part to 0.8 of the normal size.
        RelativeSizeSpan small = ((Spanned) price.getText()).getSpans(0, label.length(), RelativeSizeSpan.class)[0];
        assertEquals(label.indexOf("(Rp15.000"), ((Spanned) price.getText()).getSpanStart(small));
        assertEquals(0.8f, small.getSizeChange(), 0f);

        Spanned features = (Spanned) ((TextView) premium.findViewById(R.id.features_and_benefits)).getText();
        // The feature text must carry exactly three style spans, the first starting at offset 0.
        assertEquals(3, features.getSpans(0, features.length(), StyleSpan.class).length);
        assertEquals(0, features.getSpanStart(features.getSpans(0, features.length(), StyleSpan.class)[0]));

        Spanned link = (Spanned) ((TextView) premium.findViewById(R.id.settingsLink)).getText();
        // Calls the link's click span directly, as a tap would; the activity it starts must carry
        // this app's package URI as data.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(premium.findViewById(R.id.settingsLink));
        assertEquals("package:asro.alquran", shadowOf(premium).getNextStartedActivity().getDataString());

        Toolbar toolbar = premium.findViewById(R.id.topToolbar);
        // The navigation button has no id, so it is found among the toolbar's children by matching
        // its content description; clicking it must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getContentDescription() != null
                    && toolbar.getChildAt(i).getContentDescription().equals(toolbar.getNavigationContentDescription())) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(premium.isFinishing());
    }

    @Test
    public void aRestoredPurchaseTurnsPremiumOnAndAnEmptyListTurnsItOff() throws Exception {
        LanggananPremium premium = start();
        Button button = premium.findViewById(R.id.subscribeButton);
        TextView statusText = premium.findViewById(R.id.statusText);
        // A purchase built from its JSON and a signature; the listener is expected to copy
        // purchaseToken and orderId into preferences.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1234\",\"packageName\":\"asro.alquran\",\"productId\":\"langganan\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"autoRenewing\":true,\"acknowledged\":true}", "signature");
        // Feeding a one-item list with an OK result must turn premium on, set the LANGGANAN flag
        // and turn ads off.
        new PurchaseRestoreListener(premium, premium, button, statusText).onQueryPurchasesResponse(OK, Collections.singletonList(purchase));
        assertEquals(premium.getString(R.string.premium_aktif), status(premium));
        assertEquals(premium.getString(R.string.button_langganan), button.getText().toString());
        assertTrue(AppUtils.getPrefBoolean(app, "LANGGANAN", false));
        assertEquals("token-1", AppUtils.getPrefString(app, "TOKEN_LANGGANAN", ""));
        assertEquals("GPA.1234", AppUtils.getPrefString(app, "ID_LANGGANAN", ""));
        assertFalse(AppUtils.shouldShowAds(app));
        // Once premium is active, the button opens subscription management: the next started
        // intent's data contains "subscriptions".
        button.performClick();
        Intent manage = shadowOf(premium).getNextStartedActivity();
        assertTrue(manage.getDataString().contains("subscriptions"));

        // An empty list counts as no subscription. The defaults true and "x" in the reads below
        // prove the flag and token were written back as false and "", not merely left unset, and
        // ads come back.
        new PurchaseRestoreListener(premium, premium, button, statusText).onQueryPurchasesResponse(OK, Collections.emptyList());
        assertEquals(premium.getString(R.string.premium_nonaktif), status(premium));
        assertFalse(AppUtils.getPrefBoolean(app, "LANGGANAN", true));
        assertEquals("", AppUtils.getPrefString(app, "TOKEN_LANGGANAN", "x"));
        assertTrue(AppUtils.shouldShowAds(app));
    }
}
