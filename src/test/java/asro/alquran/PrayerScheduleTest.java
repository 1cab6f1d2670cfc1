/*
 * Checks the home screen's prayer-time submenu. It is fetched from the servers started by
 * StubServers for the current location, uses default coordinates when there is no fix, and falls
 * back to a stored copy when offline or on a failed answer. Each test sets the default time zone
 * to GMT+07:00 and restores it afterwards. Titles read "HH:mm  ►  Name". The stored JSON in
 * data_waktu is keyed by month, then by day of month, both as 1-based strings.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SubMenu;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Calendar;
import java.util.TimeZone;

import app.core.AppUtils;
import app.core.PrayerMenuCallback;
import handler.ResultHandler;
import server.StubServers;

public class PrayerScheduleTest extends AppTest {
    /**
     * NAMES and IDS are parallel and in daily order: index i of one matches index i of the other,
     * which the ordering loop relies on.
     */
    private static final String[] NAMES = {"imsak", "subuh", "terbit", "dhuha", "dzuhur", "ashar", "maghrib", "isya"};
    private static final int[] IDS = {R.id.imsak, R.id.subuh, R.id.terbit, R.id.dhuha, R.id.dzuhur, R.id.ashar, R.id.maghrib, R.id.isya};
    /**
     * The previous default zone, saved before each test so restoreTime can put it back for later
     * tests in the same JVM.
     */
    private TimeZone zone;

    @Before
    public void jakartaTime() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        StubServers.start();
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    private HalamanUtama home() {
        HalamanUtama home = Robolectric.buildActivity(HalamanUtama.class).setup().get();
        // The options menu arrives after setup, so the test waits until home.menu is set.
        waitFor(() -> home.menu != null);
        return home;
    }

    private static SubMenu schedule(HalamanUtama home) {
        // Selecting the item starts loading; the submenu is returned so its titles can be polled
        // as results arrive.
        home.onOptionsItemSelected(home.menu.findItem(R.id.jadwal_shalat));
        return home.menu.findItem(R.id.jadwal_shalat).getSubMenu();
    }

    private static String title(SubMenu menu, int id) {
        return menu.findItem(id).getTitle().toString();
    }

    /**
     * Calendar.MONTH is 0-based, hence +1: on 16 December the keys read are "12", then "16".
     */
    private static JSONObject today(String data) throws Exception {
        Calendar now = Calendar.getInstance();
        return new JSONObject(data).getJSONObject(Integer.toString(now.get(Calendar.MONTH) + 1))
                .getJSONObject(Integer.toString(now.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Turns the "HH:mm" prefix into minutes since midnight, e.g. "04:35  ►  Subuh" gives 4*60+35 =
     * 275; this needs two-digit hours.
     */
    private static int minutes(String title) {
        return Integer.parseInt(title.substring(0, 2)) * 60 + Integer.parseInt(title.substring(3, 5));
    }

    @Test
    public void theScheduleComesFromTheServerForTheCurrentLocation() throws Exception {
        locatedInJakarta();

        HalamanUtama home = home();
        SubMenu menu = schedule(home);
        // Isya is the last entry, so its formatted title shows the whole answer has been applied.
        waitFor(() -> title(menu, R.id.isya).endsWith("►  Isya"));
        // Robolectric's geocoder finds no address, so the server names the coordinates
        assertEquals("-6.2297, 106.8295", title(menu, R.id.lokasi));
        JSONObject stored = today(AppUtils.getPrefString(app, "data_waktu", ""));
        assertEquals(stored.getString("tanggal"), title(menu, R.id.tanggal));
        for (int i = 0; i < NAMES.length; i++) {
            // Expected title: stored time, two spaces, arrow, two spaces, capitalised name, e.g.
            // "dzuhur" becomes "Dzuhur".
            String expected = stored.getString(NAMES[i]) + "  ►  " + Character.toUpperCase(NAMES[i].charAt(0)) + NAMES[i].substring(1);
            assertEquals(expected, title(menu, IDS[i]));
        }
        // Jakarta is near the equator: dawn a little after four, sunset near six, all in order
        assertTrue(title(menu, R.id.subuh), minutes(title(menu, R.id.subuh)) > 3 * 60 + 50 && minutes(title(menu, R.id.subuh)) < 4 * 60 + 50);
        assertTrue(title(menu, R.id.maghrib), minutes(title(menu, R.id.maghrib)) > 17 * 60 + 40 && minutes(title(menu, R.id.maghrib)) < 18 * 60 + 30);
        // Each entry is compared with the one before it, so all eight times must strictly
        // increase.
        for (int i = 1; i < IDS.length; i++) {
            assertTrue(minutes(title(menu, IDS[i - 1])) < minutes(title(menu, IDS[i])));
        }
    }

    @Test
    public void aProviderWithoutAFixGetsTheDefaultLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted and the network provider enabled, but no location is set, so there
        // is no fix; the same coordinates as the first test must appear.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SubMenu menu = schedule(home());
        waitFor(() -> title(menu, R.id.isya).endsWith("►  Isya"));
        assertEquals("-6.2297, 106.8295", title(menu, R.id.lokasi));
    }

    @Test
    public void withoutPermissionTheDialogAsksForItAndTheDefaultLocationIsUsed() {
        HalamanUtama home = home();
        SubMenu menu = schedule(home);
        // Without permission, opening the schedule shows the "Izin Aplikasi" dialog; its OK button
        // requests permission with code 101, while the schedule still loads.
        assertEquals("Izin Aplikasi", ((android.widget.TextView) latestDialog().findViewById(R.id.judul)).getText().toString());
        latestDialog().findViewById(R.id.tombol_ok).performClick();
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
        waitFor(() -> title(menu, R.id.subuh).endsWith("►  Subuh"));

        // Simulating a grant must record IZIN_LOKASI as true.
        home.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppUtils.getPrefBoolean(app, "IZIN_LOKASI", false));
    }

    @Test
    public void offlineTheStoredScheduleIsShownOrTheInternetPrompt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. With nothing stored, the date item shows the
        // internet prompt and the times hold only their names.
        shadowOf(network).setActiveNetworkInfo(null);
        HalamanUtama home = home();
        SubMenu menu = schedule(home);
        assertEquals("Aktifkan koneksi internet", title(menu, R.id.tanggal));
        assertEquals("Subuh", title(menu, R.id.subuh));

        Calendar now = Calendar.getInstance();
        // Stores a one-day schedule for today with every time at 01:23; reopening the menu must
        // show it, location and date included.
        JSONObject day = new JSONObject().put("lokasi", "Bandung").put("tanggal", "Hari ini");
        for (String name : NAMES) day.put(name, "01:23");
        JSONObject month = new JSONObject().put(Integer.toString(now.get(Calendar.DAY_OF_MONTH)), day);
        AppUtils.putPrefString(app, "data_waktu", new JSONObject().put(Integer.toString(now.get(Calendar.MONTH) + 1), month).toString());
        schedule(home);
        assertEquals("Bandung", title(menu, R.id.lokasi));
        assertEquals("Hari ini", title(menu, R.id.tanggal));
        assertEquals("01:23  ►  Maghrib", title(menu, R.id.maghrib));

        // online, a failed answer (a status code) also falls back to the stored copy, which stays
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String stored = AppUtils.getPrefString(app, "data_waktu", "");
        // Online again, ResultHandler is fed "500". The titles must still come from the stored
        // copy, and data_waktu must stay unchanged.
        new ResultHandler(25, home, new PrayerMenuCallback(home, menu, 1)).onResponse("500");
        assertEquals("01:23  ►  Subuh", title(menu, R.id.subuh));
        assertEquals(stored, AppUtils.getPrefString(app, "data_waktu", ""));
    }
}
