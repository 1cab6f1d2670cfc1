/*
 * Robolectric tests of the home screen's ads. They cover the status report's answer written to
 * preferences, the banner's first load and backoff driven by advancing the main looper, the close
 * button, the subscription flag that stops loading, and the interstitial cooldown read from
 * "menampilkan_iklan" and "JEDA_IKLAN".
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.core.AdManager;
import app.core.AppUtils;
import server.StubServers;

public class AdsTest extends AppTest {

    private HalamanUtama start() {
        return Robolectric.buildActivity(HalamanUtama.class).setup().get();
    }

    /**
     * Advances the paused main looper by the given seconds, running every delayed post due in that
     * span, so backoff timing is checked without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theStatusReportAnswerSetsTheAdPreferences() throws Exception {
        StubServers.start();
        start();
        waitFor(() -> AppUtils.getPrefString(app, "ADMOB_BANNER", "").equals("stub-banner"));
        // 3600 comes as a JSON whole number, which ListenerAdapter stores as a long, so it must be
        // read with getLong.
        assertEquals(3600L, AppUtils.getPrefs(app).getLong("JEDA_IKLAN", 0));
        assertTrue(AppUtils.getPrefBoolean(app, "MEDIASI_IKLAN_ADMOB", false));
        assertFalse(AppUtils.getPrefBoolean(app, "suara_iklan", true));
        assertEquals("stub-interstitial-portrait", AppUtils.getPrefString(app, "ADMOB_INTERSTISIAL_VERTIKAL", ""));
    }

    @Test
    public void afterConsentTheBannerLoadsInFiveSecondsAndRetriesWithBackoff() {
        AppUtils.putPrefBoolean(app, "MEDIASI_IKLAN_ADMOB", true);
        AdManager ads = start().bannerHelper;
        // No attempt has failed before the five-second first load.
        idleFor(4);
        assertEquals(0, ads.retryCount);
        idleFor(1);
        // The first failure at 5 s sets the count to 1 and schedules a retry 2^1 = 2 s later.
        assertEquals(1, ads.retryCount);
        // The failed banner is destroyed, so none is held between retries.
        assertNull(ads.admobBanner);
        idleFor(2);
        assertEquals(2, ads.retryCount);
        // The retry at 7 s failed and waits 2^2 = 4 s, so the count stays 2 at 10 s and becomes 3
        // at 11 s.
        idleFor(3);
        assertEquals(2, ads.retryCount);
        idleFor(1);
        assertEquals(3, ads.retryCount);
    }

    @Test
    public void theCloseButtonHidesAShownBanner() {
        HalamanUtama home = start();
        // showAdView makes the container visible without any network load.
        AdManager.showAdView(home.bannerHelper, new View(home), 50f);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ads_container_layout).getVisibility());
        home.findViewById(R.id.tombol_tutup).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ads_container_layout).getVisibility());
        // Hiding also removes the banner view from its container.
        assertEquals(0, home.bannerHelper.adContainer.getChildCount());
    }

    @Test
    public void aSubscriptionMeansNoAdIsLoaded() {
        AppUtils.putPrefBoolean(app, "LANGGANAN", true);
        AppUtils.putPrefBoolean(app, "MEDIASI_IKLAN_ADMOB", true);
        AdManager ads = start().bannerHelper;
        // Ten seconds covers the five-second first load and a retry, yet no container is made and
        // no failure is counted.
        idleFor(10);
        assertNull(ads.adContainer);
        assertEquals(0, ads.retryCount);
    }

    @Test
    public void theInterstitialCooldownFollowsJedaIklan() {
        HalamanUtama home = start();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With no stored display time, the cooldown counts as over.
        assertTrue(AppUtils.isAdCooldownOver(home));
        AppUtils.putPrefString(app, "menampilkan_iklan", format.format(new Date(System.currentTimeMillis() - 60_000)));
        // With no JEDA_IKLAN set here, a display one minute ago is still inside the gap, and one
        // 3700 seconds ago is past it.
        assertFalse(AppUtils.isAdCooldownOver(home));
        AppUtils.putPrefString(app, "menampilkan_iklan", format.format(new Date(System.currentTimeMillis() - 3_700_000)));
        assertTrue(AppUtils.isAdCooldownOver(home));
        // A 30-second gap makes the same one-minute-old display count as over.
        AppUtils.putPrefLong(app, "JEDA_IKLAN", 30);
        AppUtils.putPrefString(app, "menampilkan_iklan", format.format(new Date(System.currentTimeMillis() - 60_000)));
        assertTrue(AppUtils.isAdCooldownOver(home));
        // A stored time that does not parse keeps the cooldown running, unlike a missing one.
        AppUtils.putPrefString(app, "menampilkan_iklan", "kemarin");
        assertFalse(AppUtils.isAdCooldownOver(home));
    }
}
