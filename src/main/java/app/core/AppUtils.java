/*
 * Static helpers shared by the screens: preferences in one private file, ad gating, the adzan
 * receiver, the prayer-time submenu, a notice dialog, dp conversion and an HTTPS POST opener. The
 * prayer path runs updatePrayerScheduleMenu, then updatePrayerSchedule, then reverseGeocode on a
 * background thread, then AdzanRegistrationTask. Offline, fillPrayerSchedule draws the submenu
 * from the JSON cached under data_waktu instead. Two static fields carry shared state across calls
 * and screens: dialogShown and adzanReceiver. Every pref helper goes through getPrefs, so all keys
 * share one file.
 */
package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.adapter.ListenerAdapter;
import app.wrapper.TaggedDelegate;

import asro.alquran.Layanan;
import asro.alquran.MulaiOtomatis;
import asro.alquran.R;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public abstract class AppUtils {

    /**
     * Guard for showPermissionDialog. While true, further dialog requests are dropped.
     * showPermissionDialog sets it and the dialog's buttons clear it.
     */
    public static boolean dialogShown = false;

    /**
     * The one adzan receiver that registerAdzanReceiver keeps on the application context, so that
     * turning adzan off unregisters that same instance. Null while none is registered.
     */
    public static MulaiOtomatis adzanReceiver;

    /**
     * Returns at once and starts a new thread on each call. Any result reaches the caller only
     * through what TaskRunnable does with the listener and activity it was given.
     */
    public static void runInBackground(ListenerAdapter listenerAdapter, AppCompatActivity activity, String url, String requestType) {

        Thread thread = new Thread(new TaskRunnable(listenerAdapter, activity, url, requestType));
        thread.start();

    }

    /**
     * Returns defaultValue when the key is absent. A key stored with another type makes getBoolean
     * throw ClassCastException.
     */
    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {

        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defaultValue);

    }

    /**
     * Does nothing when offline, so the callback is never reached in that case. The Geocoder
     * lookup blocks, so it runs on a new thread, followed there by the registration task.
     */
    public static void reverseGeocode(AppCompatActivity activity, double latitude, double longitude, TimeDataCallback callback) {

        if (isNetworkAvailable(activity)) {

            // Filled on the background thread in this order: address line, locality, sub-admin
            // area, admin area. Any slot stays null when the lookup fails or the address lacks
            // that part.
            String[] address = new String[4];

            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());

            Thread thread = new Thread(() -> {

                try {

                    // Only the first result is used. An empty list makes get(0) throw, and the
                    // catch absorbs it, so the task below still runs with all four slots null.
                    Address location = geocoder.getFromLocation(latitude, longitude, 1).get(0);

                    address[0] = location.getAddressLine(0);
                    address[1] = location.getLocality();
                    address[2] = location.getSubAdminArea();
                    address[3] = location.getAdminArea();

                } catch (Exception exception) {
                }

                // Called directly on the background thread after the lookup, whether the lookup
                // succeeded or not.
                new AdzanRegistrationTask(activity, address, latitude, longitude, callback).run();

            });
            thread.start();

        }

    }

    /**
     * Built anew for each registration. The custom asro.alquran.Layanan action is what lets the
     * broadcast sent in registerAdzanReceiver reach the receiver. Priority 100 only affects
     * ordering among receivers of ordered broadcasts.
     */
    public static IntentFilter createReceiverFilter() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BOOT_COMPLETED");
        intentFilter.addAction("android.intent.action.QUICKBOOT_POWERON");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("asro.alquran.Layanan");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        intentFilter.setPriority(100);

        return intentFilter;

    }

    /**
     * The UTF-8 body is written before returning, so the request has already been sent and the
     * caller only reads the response from the returned connection. Connect and read time out after
     * 5000 ms each. A bad url throws MalformedURLException, and a plain http url fails the cast
     * with ClassCastException.
     */
    public static HttpsURLConnection openPostConnection(String url, String data) throws IOException {

        HttpsURLConnection httpsURLConnection = null;

        URL fixUrl = new URL(url);
        httpsURLConnection = (HttpsURLConnection) fixUrl.openConnection();

        SSLSocketFactory sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
        httpsURLConnection.setReadTimeout(5000);
        httpsURLConnection.setConnectTimeout(5000);
        httpsURLConnection.setRequestMethod("POST");
        httpsURLConnection.setUseCaches(false);
        httpsURLConnection.setDoOutput(true);
        httpsURLConnection.setDoInput(true);

        OutputStream outputStream = httpsURLConnection.getOutputStream();
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

        bufferedWriter.write(data);
        bufferedWriter.flush();
        bufferedWriter.close();
        outputStream.close();

        return httpsURLConnection;

    }

    /**
     * Reads from the same file as getPrefs and returns defaultValue when the key is missing.
     */
    public static String getPrefString(Context context, String key, String defaultValue) {

        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defaultValue);

    }

    /**
     * start and end are in dp and become the left and right margins; top and bottom are always set
     * to 0. Views whose params carry no margins are left untouched. Example: end 8 at 480 dpi
     * gives a 24 px right margin.
     */
    public static void setViewMargins(Context context, View view, int start, int end) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {

            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.setMargins(dpToPx(context, start), dpToPx(context, 0), dpToPx(context, end), dpToPx(context, 0));
            view.requestLayout();

        }

    }

    public static void setAdzanEnabled(AppCompatActivity activity, boolean value) {

        // Saved first because registerAdzanReceiver reads this key and returns at once while it is
        // false.
        putPrefBoolean(activity, "adzan", value);

        if (value) {

            registerAdzanReceiver(activity);

        } else {

            // Fails when nothing is registered, for instance while adzanReceiver is null, and that
            // error is dropped. Clearing the field afterwards makes the next enable register a
            // fresh receiver.
            try {

                activity.getApplicationContext().unregisterReceiver(adzanReceiver);

            } catch (Exception exception) {
            }
            adzanReceiver = null;

            try {

                activity.stopService(new Intent(activity, Layanan.class));

            } catch (Exception exception) {
            }

        }

        // Checked on both enable and disable. The prompt shows only while fine location is
        // missing, and showPermissionDialog drops it if a notice dialog is already open.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            showPermissionDialog(activity, "Izin Aplikasi", "Agar mendapatkan notifikasi Adzan berdasarkan lokasi Anda jika tersedia, silahkan izinkan aplikasi ini untuk mengakses informasi lokasi Anda.\n\nJakarta, Indonesia adalah lokasi standar jadwal adzan dan jadwal shalat.", 2, null, "Lanjutkan", new TaggedDelegate(activity, 20));

        }

    }

    /**
     * Scales by densityDpi / 160 and truncates toward zero. For example, 10 dp at 240 dpi gives 15
     * px, while 3 dp at 240 dpi gives 4.5, cut to 4.
     */
    public static int dpToPx(Context context, float dp) {

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        return (int) (dp * (displayMetrics.densityDpi / 160F));

    }

    /**
     * A null menuItem leaves subMenu null; the lookup still runs but nothing is drawn. Without
     * permission only the dialog appears, with callback mode 0, and nothing is refreshed here.
     * With permission, a missing provider shows a settings prompt, yet the update below runs
     * either way.
     */
    public static void updatePrayerScheduleMenu(AppCompatActivity activity, MenuItem menuItem) {

        SubMenu subMenu = null;

        if (menuItem != null) {

            subMenu = menuItem.getSubMenu();

        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            showPermissionDialog(activity, "Izin Aplikasi", "Agar menampilkan jadwal shalat berdasarkan lokasi Anda jika tersedia, silahkan izinkan aplikasi ini untuk mengakses informasi lokasi Anda.\n\nJakarta, Indonesia adalah lokasi standar jadwal shalat.\n\nUntuk melihat jadwal shalat silahkan ke Menu berupa titik 3 di bagian kanan atas kemudian pilih Jadwal Shalat.\n\nAgar fitur ini dapat berjalan harap aktifkan GPS dan data internet.", 2, null, "Lanjutkan", new PrayerMenuCallback(activity, subMenu, 0));

        } else {

            LocationTracker retrieveLocation = new LocationTracker(activity);

            if (!retrieveLocation.providerAvailable) {

                ListenerAdapter listener = new ListenerAdapter(retrieveLocation, 20);

                showPermissionDialog(retrieveLocation.activity, "Izin Aplikasi", "Agar menampilkan jadwal shalat berdasarkan lokasi Anda jika tersedia, silahkan izinkan aplikasi ini untuk mengakses informasi lokasi Anda.\n\nJakarta, Indonesia adalah lokasi standar jadwal shalat.\n\nUntuk melihat jadwal shalat silahkan ke Menu berupa titik 3 di bagian kanan atas kemudian pilih Jadwal Shalat.\n\nAgar fitur ini dapat berjalan harap aktifkan GPS dan data internet.", 2, "Nanti Saja", "Pengaturan", listener);

            }

            updatePrayerSchedule(activity, subMenu);

        }

    }

    /**
     * Chooses the coordinates and the callback mode: 1 with a last known fix, 2 with permission
     * but no usable fix, and 3 without permission. Offline it draws the cached data_waktu JSON at
     * once; the empty default keeps the resource titles.
     */
    public static void updatePrayerSchedule(AppCompatActivity activity, SubMenu subMenu) {

        if (isNetworkAvailable(activity)) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                LocationTracker retrieveLocation = new LocationTracker(activity);

                // LocationTracker fills its coordinates only from a last known fix, so without
                // one the fallback below is used.
                if (retrieveLocation.providerAvailable && retrieveLocation.lastLocation != null) {

                    Location lastLocation = retrieveLocation.lastLocation;

                    TimeDataCallback callback = new PrayerMenuCallback(activity, subMenu, 1);
                    reverseGeocode(activity, lastLocation.getLatitude(), lastLocation.getLongitude(), callback);

                } else {

                    TimeDataCallback callback = new PrayerMenuCallback(activity, subMenu, 2);
                    // Fixed fallback coordinates, used when no location provider is enabled or
                    // none has a fix.
                    reverseGeocode(activity, -6.2297465, 106.829518, callback);

                }

            } else {

                // Same fixed coordinates as above, reached when the location permission is
                // missing.
                TimeDataCallback callback = new PrayerMenuCallback(activity, subMenu, 3);
                reverseGeocode(activity, -6.2297465, 106.829518, callback);

            }

        } else {

            SharedPreferences prefs = getPrefs(activity);
            String data = prefs.getString("data_waktu", "");

            fillPrayerSchedule(activity, subMenu, data);

        }

    }

    /**
     * Titles start as resource strings and change only when data holds an entry for today's month
     * and day. Any failure, such as malformed JSON, a missing time field, a non-object entry or
     * null data, jumps to the catch before the titles are written, so the submenu keeps its
     * previous titles, though icons may already have changed. A null subMenu does nothing.
     */
    public static void fillPrayerSchedule(AppCompatActivity activity, SubMenu subMenu, String data) {

        try {

            if (subMenu != null) {

                String lokasi = activity.getResources().getString(R.string.lokasi);
                String tanggal = activity.getResources().getString(R.string.tanggal);
                String imsak = activity.getResources().getString(R.string.imsak);
                String subuh = activity.getResources().getString(R.string.subuh);
                String terbit = activity.getResources().getString(R.string.terbit);
                String dhuha = activity.getResources().getString(R.string.dhuha);
                String dzuhur = activity.getResources().getString(R.string.dzuhur);
                String ashar = activity.getResources().getString(R.string.ashar);
                String maghrib = activity.getResources().getString(R.string.maghrib);
                String isya = activity.getResources().getString(R.string.isya);

                // Offline, the date row shows this prompt unless today's entry below replaces it.
                if (!isNetworkAvailable(activity)) {

                    tanggal = "Aktifkan koneksi internet";

                }

                if (!data.isEmpty()) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(calendar.getTimeInMillis());

                    JSONObject jsonData = new JSONObject(data);

                    // Calendar.MONTH counts from 0, hence the +1. Keys carry no leading zeros, so
                    // on 5 March the lookup is data["3"]["5"].
                    String bulan = Integer.toString(calendar.get(Calendar.MONTH) + 1);
                    String hari = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));

                    if (jsonData.has(bulan)) {

                        JSONObject dataBulan = (JSONObject) jsonData.get(bulan);

                        if (dataBulan.has(hari)) {

                            JSONObject dataHari = (JSONObject) dataBulan.get(hari);

                            lokasi = dataHari.get("lokasi").toString();
                            Drawable lokasiIcon = activity.getResources().getDrawable(R.drawable.ikon_lokasi);
                            subMenu.findItem(R.id.lokasi).setIcon(lokasiIcon);

                            tanggal = dataHari.get("tanggal").toString();
                            Drawable waktuIcon = activity.getResources().getDrawable(R.drawable.ikon_waktu);
                            subMenu.findItem(R.id.tanggal).setIcon(waktuIcon);

                            // Each time is the stored value followed by a label; a stored 04:30
                            // becomes "04:30  ►  Subuh".
                            imsak = dataHari.get("imsak") + "  ►  Imsak";
                            subuh = dataHari.get("subuh") + "  ►  Subuh";
                            terbit = dataHari.get("terbit") + "  ►  Terbit";
                            dhuha = dataHari.get("dhuha") + "  ►  Dhuha";
                            dzuhur = dataHari.get("dzuhur") + "  ►  Dzuhur";
                            ashar = dataHari.get("ashar") + "  ►  Ashar";
                            maghrib = dataHari.get("maghrib") + "  ►  Maghrib";
                            isya = dataHari.get("isya") + "  ►  Isya";

                        }

                    }

                }

                subMenu.findItem(R.id.lokasi).setTitle(lokasi);
                subMenu.findItem(R.id.tanggal).setTitle(tanggal);
                subMenu.findItem(R.id.imsak).setTitle(imsak);
                subMenu.findItem(R.id.subuh).setTitle(subuh);
                subMenu.findItem(R.id.terbit).setTitle(terbit);
                subMenu.findItem(R.id.dhuha).setTitle(dhuha);
                subMenu.findItem(R.id.dzuhur).setTitle(dzuhur);
                subMenu.findItem(R.id.ashar).setTitle(ashar);
                subMenu.findItem(R.id.maghrib).setTitle(maghrib);
                subMenu.findItem(R.id.isya).setTitle(isya);

            }

        } catch (Exception exception) {
        }

    }

    /**
     * Returns at once while the adzan pref is false, which is its default. Otherwise it makes sure
     * the single receiver exists, then broadcasts. Every error is dropped.
     */
    public static void registerAdzanReceiver(Activity activity) {

        boolean value = getPrefBoolean(activity, "adzan", false);
        if (!value) {

            return;

        }

        try {

            // From SDK 34 the receiver also requires senders to hold the given permission. The
            // last argument is ContextCompat.RECEIVER_EXPORTED, which lets system broadcasts such
            // as BOOT_COMPLETED reach it.
            // Registered once, on the application context, so later calls and other screens reuse
            // the same receiver.
            if (adzanReceiver == null) {

                adzanReceiver = new MulaiOtomatis();

                if (Build.VERSION.SDK_INT >= 34) {

                    ContextCompat.registerReceiver(activity.getApplicationContext(), adzanReceiver, createReceiverFilter(), "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK", null, 2);

                } else {

                    ContextCompat.registerReceiver(activity.getApplicationContext(), adzanReceiver, createReceiverFilter(), 2);

                }

            }

            // Sent on every call, even when the receiver was already registered. Only the
            // asro.alquran package can receive it.
            activity.sendBroadcast(new Intent("asro.alquran.Layanan").setPackage("asro.alquran"));

        } catch (Exception exception) {
        }

    }

    /**
     * A network that is still connecting counts as available. No active network returns false.
     */
    public static boolean isNetworkAvailable(Activity activity) {

        Object systemService = activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    /**
     * setCancelable(false) means only the buttons close the dialog. The cancel button appears only
     * when negativeText is non-null; the OK button always appears. Both buttons share the
     * callback, told apart by the 0 and 1 passed to DialogButtonListener.
     */
    public static void showPermissionDialog(Context context, String title, String description, int descAlign, String negativeText, String positiveText, DialogCallback callback) {

        if (!dialogShown) {

            Dialog dialog = new Dialog(context, R.style.Dialog_Pemberitahuan);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_pemberitahuan);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setLayout(-1, -2);

            TextView textView = (TextView) dialog.findViewById(R.id.judul);
            textView.setText(title);
            textView = (TextView) dialog.findViewById(R.id.teks);
            textView.setText(description);
            textView.setTextAlignment(descAlign);

            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.tombol_grup);
            if (negativeText != null) {

                linearLayout.setVisibility(View.VISIBLE);

                Button button = (Button) dialog.findViewById(R.id.tombol_batal);
                button.setVisibility(View.VISIBLE);
                button.setText(negativeText);
                button.setOnClickListener(new DialogButtonListener(dialog, callback, 0));

            }

            linearLayout.setVisibility(View.VISIBLE);

            Button button = (Button) dialog.findViewById(R.id.tombol_ok);
            button.setVisibility(View.VISIBLE);
            button.setText(positiveText);
            button.setOnClickListener(new DialogButtonListener(dialog, callback, 1));

            // Set only after the dialog is fully built, so a failure above, such as requireNonNull
            // on a missing window, leaves later requests free to show.
            dialogShown = true;
            dialog.show();

        }

    }

    /**
     * The label the manifest gives this app, or null without a context.
     */
    public static String getAppName(Context context) {

        return context == null ? null : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();

    }

    /**
     * The single private file behind every pref helper here; isAdCooldownOver also opens it by
     * name to read JEDA_IKLAN.
     */
    public static SharedPreferences getPrefs(Context context) {

        return context.getSharedPreferences("asro.alquran", Context.MODE_PRIVATE);

    }

    /**
     * Compares the seconds since the time saved under menampilkan_iklan (yyyy-MM-dd HH:mm:ss) with
     * JEDA_IKLAN, which defaults to 3600. With the default, a time saved 3601 s ago gives true and
     * one saved 3600 s ago gives false. A future time gives a negative gap and false. A blank
     * value gives true; any parse or type error gives false.
     */
    public static boolean isAdCooldownOver(AppCompatActivity activity) {

        try {
            String value = getPrefString(activity, "menampilkan_iklan", "");
            int length = value.length();

            // Only checks that the value holds some non-whitespace code point. The first one found
            // triggers a parse of the whole string and ends the loop.
            for (int cursor = 0; cursor < length; ) {
                int codePointAt = Character.codePointAt(value, cursor);
                if (!Character.isWhitespace(codePointAt)) {

                    @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date formatValue = formatter.parse(value);

                    Date nowDate = new Date();

                    long diff = nowDate.getTime() - formatValue.getTime();

                    long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                    // JEDA_IKLAN must be stored as a long; any other type makes getLong throw, and
                    // the method returns false.
                    long time = activity.getSharedPreferences("asro.alquran", Context.MODE_PRIVATE).getLong("JEDA_IKLAN", 3600L);

                    return seconds > time;

                }

                cursor += Character.charCount(codePointAt);
            }

            return true;

        } catch (Exception exception) {
            return false;
        }

    }

    /**
     * apply() updates the in-memory copy at once and writes to disk asynchronously, so a read
     * right after sees the value. The same holds for the two helpers below.
     */
    public static void putPrefLong(Context context, String key, long value) {

        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putLong(key, value).apply();

    }

    public static void putPrefBoolean(Context context, String key, boolean value) {

        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putBoolean(key, value).apply();

    }

    public static void putPrefString(Context context, String key, String value) {

        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(key, value).apply();

    }

    /**
     * LANGGANAN set to true turns ads off whatever iklan holds. Otherwise iklan decides, and it
     * defaults to true.
     */
    public static boolean shouldShowAds(Context context) {

        boolean langganan = getPrefBoolean(context, "LANGGANAN", false);

        if (langganan) {

            return false;

        }

        return getPrefBoolean(context, "iklan", true);

    }

}
