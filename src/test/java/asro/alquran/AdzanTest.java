/*
 * Tests the adzan feature under Robolectric. Turning the main screen's adzan menu item on stores
 * the "adzan" preference and starts Layanan. Given a schedule whose subuh is the current minute,
 * Layanan plays the subuh sound, sets "adzan_dikumandangkan" and puts text on notification 102,
 * then clears all three once playback ends. The other tests check three more things: repeated
 * start commands leave a single extra Timer thread that ends on destroy, MulaiOtomatis starts the
 * service only once "data_waktu" parses and "adzan" is true, and turning the item off drops the
 * screen-on receiver and stops the service.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import app.core.AppUtils;

/**
 * Each test starts from AppTest's reset of the static dialog flag and adzan receiver, and uses its
 * waitFor loop, which idles the main looper between checks.
 */
public class AdzanTest extends AppTest {

    /** A stored schedule whose subuh is the current minute and whose other times are not. */
    private void storeScheduleWithSubuhNow() throws Exception {
        // keep clear of a minute's end, so the service still sees the same minute
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) Thread.sleep(500);
        Calendar now = Calendar.getInstance();
        // HH:mm under Locale.US gives, for example, "04:37" at 4:37 am, which is the form the
        // stored schedule uses.
        JSONObject day = new JSONObject().put("subuh", new SimpleDateFormat("HH:mm", Locale.US).format(now.getTime()));
        for (String other : new String[]{"dzuhur", "ashar", "maghrib", "isya"}) day.put(other, "--:--");
        JSONObject month = new JSONObject().put(Integer.toString(now.get(Calendar.DAY_OF_MONTH)), day);
        // Calendar.MONTH counts from zero, so the +1 stores March (value 2) under "3". The JSON
        // nests month, then day of month, then prayer name.
        AppUtils.putPrefString(app, "data_waktu", new JSONObject().put(Integer.toString(now.get(Calendar.MONTH) + 1), month).toString());
    }

    private String notificationText(Layanan service) {
        // Reads the notification the service posted with id 102 through its own notification
        // manager.
        Notification shown = shadowOf(service.notificationManager).getNotification(102);
        // The text extra is absent once the adzan has ended, so the helper returns null rather
        // than throwing.
        Object text = shown.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? null : text.toString();
    }

    @Test
    public void adzanOnStartsTheServiceWhichPlaysSubuhAtItsTime() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the activity is built, so the test answers no
        // prompt.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // The schedule is stored before the activity starts and before the toggle.
        storeScheduleWithSubuhNow();
        HalamanUtama home = Robolectric.buildActivity(HalamanUtama.class).setup().get();
        // The activity sets its menu field later than setup, so waitFor idles until it exists.
        // Selecting before then would find no item.
        waitFor(() -> home.menu != null);
        MenuItem adzan = home.menu.findItem(R.id.adzan);
        home.onOptionsItemSelected(adzan);
        assertTrue(adzan.isChecked());
        assertTrue(AppUtils.getPrefBoolean(app, "adzan", false));
        // Idling runs whatever the toggle posted to the main looper. After that, the start request
        // is queued on the shadow application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(Layanan.class.getName(), started.getComponent().getClassName());

        // The service is only created here. onStartCommand is called by hand after its media
        // source has been registered.
        Layanan service = Robolectric.buildService(Layanan.class, started).create().get();
        DataSource subuh = DataSource.toDataSource(service, service.subuhUri);
        // MediaInfo(1000, 0) gives the source a 1000 ms duration and no preparation delay, so
        // playback can end after one simulated second.
        ShadowMediaPlayer.addMediaInfo(subuh, new ShadowMediaPlayer.MediaInfo(1000, 0));
        service.onStartCommand(started, 0, 1);
        assertEquals("Fitur Adzan Sedang Aktif", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        // The player is set up by work posted back to the main looper, so the test polls until it
        // exists and is playing.
        waitFor(() -> service.player != null && service.player.isPlaying());
        assertEquals(subuh, shadowOf(service.player).getDataSource());
        assertTrue(service.prefs.getBoolean("adzan_dikumandangkan", false));
        assertEquals("Adzan subuh sedang dikumandangkan", notificationText(service));

        // Advancing the clock 2 s passes the 1000 ms duration. The completion then releases the
        // player, resets the flag and removes the notification text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(service.player);
        assertFalse(service.prefs.getBoolean("adzan_dikumandangkan", true));
        assertNull(notificationText(service));
    }

    /**
     * java.util.Timer names its thread "Timer-" plus a counter unless it is given a name, so this
     * counts live timers.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void repeatedStartsKeepOneTimerWhichEndsWithTheService() {
        // Counting against a baseline keeps timer threads that were already alive out of the
        // result.
        long before = timerThreads();
        Intent start = new Intent(app, Layanan.class);
        ServiceController<Layanan> controller = Robolectric.buildService(Layanan.class, start).create();
        // Two start commands with ids 1 and 2 must still leave exactly one more timer thread than
        // before.
        controller.startCommand(0, 1).startCommand(0, 2);
        waitFor(() -> timerThreads() == before + 1);
        controller.destroy();
        // After destroy, the count must fall back to the baseline, so the timer's thread has to
        // end.
        waitFor(() -> timerThreads() == before);
    }

    @Test
    public void theReceiverStartsNothingWithoutValidDataOrWithAdzanOff() {
        Application application = RuntimeEnvironment.getApplication();
        Intent kick = new Intent("asro.alquran.Layanan");
        AppUtils.putPrefBoolean(app, "adzan", true);
        // "adzan" is on, but "data_waktu" has not been stored yet, so no service starts.
        new MulaiOtomatis().onReceive(app, kick);
        assertNull(shadowOf(application).getNextStartedService());
        // A value that does not parse as JSON also starts nothing.
        AppUtils.putPrefString(app, "data_waktu", "not json");
        new MulaiOtomatis().onReceive(app, kick);
        assertNull(shadowOf(application).getNextStartedService());
        // An empty JSON object parses, so only "adzan" being false blocks this case.
        AppUtils.putPrefString(app, "data_waktu", "{}");
        AppUtils.putPrefBoolean(app, "adzan", false);
        new MulaiOtomatis().onReceive(app, kick);
        assertNull(shadowOf(application).getNextStartedService());
        AppUtils.putPrefBoolean(app, "adzan", true);
        // With both conditions met, even the empty "{}" schedule is enough to start Layanan.
        new MulaiOtomatis().onReceive(app, kick);
        assertEquals(Layanan.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void adzanOffStopsTheService() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The preference is set before the activity is built, so the item starts checked and the
        // screen-on receiver is registered.
        AppUtils.putPrefBoolean(app, "adzan", true);
        HalamanUtama home = Robolectric.buildActivity(HalamanUtama.class).setup().get();
        waitFor(() -> home.menu != null);
        MenuItem adzan = home.menu.findItem(R.id.adzan);
        assertTrue(adzan.isChecked());
        Intent screenOn = new Intent(Intent.ACTION_SCREEN_ON);
        assertTrue(shadowOf(application).hasReceiverForIntent(screenOn));
        // Toggling off must unregister the ACTION_SCREEN_ON receiver, uncheck the item, store
        // false and stop Layanan.
        home.onOptionsItemSelected(adzan);
        assertFalse(shadowOf(application).hasReceiverForIntent(screenOn));
        assertFalse(adzan.isChecked());
        assertFalse(AppUtils.getPrefBoolean(app, "adzan", true));
        assertEquals(Layanan.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
    }
}
