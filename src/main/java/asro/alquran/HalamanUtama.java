/*
 * Main screen that lists every surah from the local database, each with its verse count, in a
 * RecyclerView whose adapter a search box filters as the user types. When the "tanda" preference
 * holds a bookmark of the form "surat:ayat", a banner names the marked surah and verse and opens
 * it on tap. onCreate wires everything in a fixed order: layout, billing start-up, toolbar and
 * search, adapter, database, list load, ads, review request and update check. The menu opens other
 * screens and toggles the adzan preference, and onStart re-syncs the bookmark banner and the adzan
 * check. onDestroy frees the ads, the database helper and the update install listener.
 */
package asro.alquran;

import androidx.browser.customtabs.CustomTabsIntent;

import app.common.DatabaseAccess;

import androidx.core.content.ContextCompat;

import app.core.AdManager;
import app.core.AppUtils;
import app.core.MenuClickListener;
import app.core.LocationTracker;
import app.core.Surah;
import app.core.VerseListAdapter;
import app.core.AppUpdateSuccessListener;
import app.core.AppUpdateHolder;
import app.core.HalamanUtamaTaskListener;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.core.view.MenuCompat;

import app.adapter.ListenerAdapter;

import app.update.AppUpdateController;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.ArrayList;
import java.util.Objects;

public class HalamanUtama extends AppCompatActivity {
    public DatabaseAccess database;
    public VerseListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Passed by reference to adapter.items in onCreate, so loadSuratList clearing and refilling
     * this same list changes what the adapter shows; final keeps that reference from being
     * replaced.
     */
    public final ArrayList<Surah> suratList = new ArrayList<>();
    public Menu menu;
    /**
     * Set to this at the start of onCreate and used as the Context everywhere after that; it is
     * null before onCreate runs.
     */
    public HalamanUtama activity;
    public ReviewManager reviewManager = null;
    /**
     * Stays null until something outside this class sets it; onKeyDown launches the review flow
     * only when both this and reviewManager are non-null.
     */
    public ReviewInfo reviewInfo = null;
    /**
     * Holds the last menu item chosen, so that onRequestPermissionsResult can rerun the
     * prayer-schedule update for it once location access is granted.
     */
    public MenuItem selectedItem = null;
    public AppUpdateController updateManager = null;
    public AdManager bannerHelper = null;
    public SearchView searchView;

    /**
     * Builds one Surah per asro_surat row, and for each row runs a second query on asro_ayat whose
     * row count becomes the verse count. Any exception, such as an unopened db or a malformed
     * bookmark, ends the load quietly, and the surahs added up to that point are kept.
     */
    public final void loadSuratList() {
        suratList.clear();
        int tandaSurat = -1;
        String tanda = AppUtils.getPrefString(activity, "tanda", "");
        try {
            // The bookmark has the form "surat:ayat". For "2:255", tandaSurat becomes 2 and the
            // banner shows "255". A non-numeric surah part throws here, before the query, so the
            // list stays empty.
            if (!tanda.isEmpty()) {
                tandaSurat = Integer.parseInt(tanda.split(":")[0]);
            }
            try (Cursor suratCursor = database.db.query(
                    "asro_surat",
                    new String[]{"no", "arab", "latin", "id"},
                    null, null, null, null, null)) {

                while (suratCursor.moveToNext()) {
                    try (Cursor ayatCursor = database.db.rawQuery(
                            "select ayat from asro_ayat where surat=?",
                            new String[]{Integer.toString(suratCursor.getInt(0))})) {
                        // The moveToFirst result is not used; getCount returns the number of
                        // matching rows whatever the cursor position. For example, 7 rows for
                        // surat 1 give a count of 7.
                        ayatCursor.moveToFirst();
                        suratList.add(new Surah(suratCursor.getInt(0), ayatCursor.getCount(),
                                    suratCursor.getString(1), suratCursor.getString(2), suratCursor.getString(3)
                            ));
                        // Shows the banner only on the row whose number matches the bookmarked
                        // surah, so at most one row sets its text and click handler.
                        if(!tanda.isEmpty() && suratCursor.getInt(0) == tandaSurat) {
                            TextView bannerTitle = findViewById(R.id.bannerTitle);
                            Button bannerButton = findViewById(R.id.bannerButton);
                            findViewById(R.id.bannerLayout).setVisibility(View.VISIBLE);
                            bannerTitle.setText("Anda memiliki ayat yang di tandai sebagai yang terakhir di baca pada surat "+suratCursor.getString(2)+" ayat ke "+tanda.split(":")[1]+".");
                            bannerButton.setOnClickListener(new MenuClickListener(this, tandaSurat, tanda, 1));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // The adapter is attached only when at least one surah loaded; if the database failed to
        // open, the RecyclerView is left without an adapter.
        if(!suratList.isEmpty()) {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 202, a cancel shows a message and any result other than cancel or OK runs
        // the update check again; OK needs nothing here.
        if (requestCode == 202) {
            if (resultCode == RESULT_CANCELED) {
                updateManager.showMessage("Pembaruan telah dibatalkan");
            } else if (resultCode != RESULT_OK) {
                updateManager.checkUpdate();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Must be assigned before the calls below, which all pass activity as their Context.
        activity = this;

        AppUtils.runInBackground(new ListenerAdapter(this, 19), this, "status", null);
        // Starts the shared billing client with no price button or status view, because this
        // screen has neither.
        LanggananPremium.initBillingClient(activity, this, null, null);
        AppUtils.registerAdzanReceiver(activity);

        Toolbar toolbar = findViewById(R.id.mainToolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.app_name));
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setContentInsetEndWithActions(0);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setElevation(0.0f);
        Objects.requireNonNull(getSupportActionBar()).setTitle(null);
        searchView = findViewById(R.id.searchView);
        // Tints the search icon white and clears the search field's plate background so it blends
        // into the toolbar.
        ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_button);
        searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        searchView.findViewById(androidx.appcompat.R.id.search_plate)
                .setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        recyclerView = findViewById(R.id.surahList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same suratList instance that loadSuratList fills, so searching and
        // loading work on one list.
        adapter = new VerseListAdapter(1);
        adapter.activity = activity;
        adapter.items = suratList;
        database = new DatabaseAccess(activity);
        try {
            // If opening the database fails, db keeps its previous value, loadSuratList's query
            // then throws inside its own try, and no surahs are listed.
            database.db = database.helper.getReadableDatabase();
        } catch (Exception ignored) {
        }
        loadSuratList();
        searchView.setQueryHint("Cari surat");
        // Without this, the expanded SearchView would stop at its default maximum width instead of
        // filling the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnCloseListener(new HalamanUtamaTaskListener(this, 2));
        // Opening the search box applies an empty query to the adapter filter.
        searchView.setOnSearchClickListener(v -> adapter.getFilter().filter(""));
        // Both submitting and every change in the text run the same filter; returning true marks
        // the event as handled by this listener.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        bannerHelper = new AdManager(this, activity);
        // Ads load after consent; the "banner_dapat_dilipat" preference, false by default, is
        // passed as the first flag.
        bannerHelper.loadAdsAfterConsent(AppUtils.getPrefBoolean(activity, "banner_dapat_dilipat", false), false);

        // Uses the application context when one exists and falls back to the activity, so the
        // review manager is built from the longest-lived context available.
        Context ctx = activity;
        Context appCtx = ctx.getApplicationContext();
        if (appCtx != null) ctx = appCtx;
        reviewManager = ReviewManagerFactory.create(ctx);
        // request the review info up front so the in-app review can be shown on exit
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new HalamanUtamaTaskListener(this, 0));
        // A failure while building the controller or checking for updates is ignored; onResume and
        // onDestroy null-check updateManager for this reason.
        try {
            updateManager = new AppUpdateController(activity, this);
            updateManager.checkUpdate();
        } catch (Exception ignored) {}
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        // Kept so that onStart can re-sync the adzan check after the user returns from another
        // screen.
        this.menu = menu;

        // show dividers in popup menu
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setGroupDividerEnabled(true);
        } else {
            // The MenuCompat route is tried only on Android P and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                MenuCompat.setGroupDividerEnabled(menu, true);
            }
        }
        // The bookmark and subscription items are always hidden on this screen.
        menu.findItem(R.id.menu_tanda).setVisible(false);
        menu.findItem(R.id.menu_langganan).setVisible(false);
        // The adzan check mirrors the "adzan" preference, false by default, every time the menu is
        // created.
        if(AppUtils.getPrefs(this).getBoolean("adzan", false)) {
            menu.findItem(R.id.adzan).setChecked(true);
        }else{
            menu.findItem(R.id.adzan).setChecked(false);
        }
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Stored before dispatch so a later permission result can act on the same item.
        selectedItem = item;
        if (item.getItemId() == R.id.halaman_tanda) {
            if(!AppUtils.getPrefString(activity, "tanda", "").isEmpty()) {
                // Opens the bookmarked surah with the whole bookmark string, e.g. "18:10" sends
                // surat 18 and "18:10"; with no bookmark, a dialog says no verse is marked.
                int tanda = Integer.parseInt(AppUtils.getPrefString(activity, "tanda", "").split(":")[0]);
                startActivity(new Intent(activity, Halaman.class)
                        .putExtra("surat", tanda).putExtra("tanda", AppUtils.getPrefString(activity, "tanda", "")));
            }else AppUtils.showPermissionDialog(this, "Pemberitahuan", "Tidak ada ayat yang di tandai", 4, null, "OK", null);
            return true;
        } else if (item.getItemId() == R.id.adzan) {
            // Flips both the stored adzan setting and the check mark from the item's current
            // checked state, so the two stay in step.
            if(item.isChecked()) {
                AppUtils.setAdzanEnabled(this, false);
                item.setChecked(false);
            }else {
                AppUtils.setAdzanEnabled(this, true);
                item.setChecked(true);
            }
            return true;
        } else if (item.getItemId() == R.id.jadwal_shalat) {
            // Prayer-schedule handling is delegated; when location permission is later granted,
            // onRequestPermissionsResult repeats this call with selectedItem.
            AppUtils.updatePrayerScheduleMenu(this, item);
            return true;
        } else if (item.getItemId() == R.id.arah_kiblat) {
            startActivity(new Intent(activity, ArahKiblat.class));
            return true;
        } else if (item.getItemId() == R.id.doa_doa) {
            startActivity(new Intent(activity, Doa.class));
            return true;
        } else if (item.getItemId() == R.id.aktif_langganan) {
            startActivity(new Intent(activity, LanggananPremium.class));
            return true;
        } else if (item.getItemId() == R.id.beri_nilai) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=asro.alquran")));
            return true;
        } else if (item.getItemId() == R.id.bagi_aplikasi) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Bismillah,\nAssalamu'alaikum,\n\nInstall yuk aplikasi *"+getResources().getString(R.string.app_name)+"* dapat dibaca tanpa internet.\n\nBerikut link download nya di Play Store:\nhttps://play.google.com/store/apps/details?id=asro.alquran\n\nJangan lupa bagikan juga ya, semoga sehat selalu dan dimudahkan rezekinya. Aamiin.");
            startActivity(Intent.createChooser(shareIntent, "Bagikan Aplikasi Melalui:"));
            return true;
        } else if (item.getItemId() == R.id.izin_aplikasi) {
            // Opens this app's system details page; FLAG_ACTIVITY_NEW_TASK starts it as a separate
            // task.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:asro.alquran"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.kebijakan_privasi) {
            // Shows the privacy policy in a Custom Tab rather than leaving for a separate browser
            // app.
            new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse("https://developer.example/privasi/al-quran"));
            return true;
        } else return super.onOptionsItemSelected(item);
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event){
        // Back first collapses an open search. Otherwise, if review info is ready, the review flow
        // runs and the task moves to the background when it ends; without review info it moves
        // back right away. Back never reaches super here, so the activity is not
        // finished by it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(!searchView.isIconified())
                searchView.setIconified(true);
            else{
                if(reviewManager != null && reviewInfo != null) {
                    Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(new HalamanUtamaTaskListener(this, 1));
                    return true;
                }else moveTaskToBack(true);
            }
            return true;
        }
        // Keys other than Back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
    // Menangani izin lokasi dan memperbaharui jadwal sholat jika izin telah diberikan
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 101 is handled, and only the first grant result is checked.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Records the granted location permission in the "IZIN_LOKASI" preference.
                AppUtils.putPrefBoolean(activity, "IZIN_LOKASI", true);
                if(selectedItem != null)
                    AppUtils.updatePrayerScheduleMenu(this, selectedItem);
                else{
                    LocationTracker locationTracker = new LocationTracker(activity);
                    // Without a fix, the default below is used.
                    if (locationTracker.providerAvailable && locationTracker.lastLocation != null) {
                        // Reverse-geocodes the last known position to refresh the prayer schedule
                        // when no menu item started the request.
                        AppUtils.reverseGeocode(this, locationTracker.lastLocation.getLatitude(), locationTracker.lastLocation.getLongitude(), null);
                    } else {
                        // default coordinates when no location provider is available or none has a fix
                        AppUtils.reverseGeocode(this, -6.2297465, 106.829518, null);
                    }
                }
            }
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // The banner is resumed here and paused in onPause, so it only runs while the screen is in
        // the foreground.
        if (bannerHelper != null) bannerHelper.resumeBanner();
        if (updateManager != null) {
            AppUpdateManager appUpdateManager = updateManager.appUpdateManager;
            if (appUpdateManager != null) {
                // On every resume, fetches fresh update info and hands it to
                // AppUpdateSuccessListener in mode 1.
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(updateManager, 1));
            }
        }
    }
    @Override
    public final void onPause() {
        // Pauses the banner before super.onPause.
        if (bannerHelper != null) bannerHelper.pauseBanner();
        super.onPause();
    }
    @Override
    public final void onDestroy() {
        // Frees ads and closes the database helper before super.onDestroy; the install listener is
        // unregistered while holding the AppUpdateManager's monitor.
        if (bannerHelper != null) bannerHelper.destroyAds(true);
        if (database != null) database.helper.close();
        if (updateManager != null) {
            AppUpdateManager appUpdateManager = updateManager.appUpdateManager;
            if (appUpdateManager != null) {
                AppUpdateHolder installListener = updateManager.installListener;
                synchronized (appUpdateManager) {
                    appUpdateManager.unregisterListener(installListener);
                }
            }
        }
        super.onDestroy();
    }
    /**
     * Repeats the bookmark lookup from loadSuratList so that a bookmark set on another screen
     * appears on return; here the banner button opens Halaman directly. An empty bookmark leaves
     * the banner as it was.
     */
    @Override
    public final void onStart(){
        super.onStart();
        String tanda = AppUtils.getPrefString(activity, "tanda", "");
        if(!tanda.isEmpty()) {
            int tandaSurat = Integer.parseInt(tanda.split(":")[0]);
            TextView bannerTitle = findViewById(R.id.bannerTitle);
            Button bannerButton = findViewById(R.id.bannerButton);
            try ( Cursor suratCursor = database.db.query(
                    "asro_surat",
                    new String[]{"no", "arab", "latin", "id"},
                    null, null, null, null, null)) {
                while(suratCursor.moveToNext()) {
                    if(suratCursor.getInt(0) == tandaSurat) {
                        findViewById(R.id.bannerLayout).setVisibility(View.VISIBLE);
                        bannerTitle.setText("Anda memiliki ayat yang di tandai sebagai yang terakhir di baca pada surat "+suratCursor.getString(2)+" ayat ke "+tanda.split(":")[1]+".");
                        bannerButton.setOnClickListener(v -> startActivity(new Intent(activity, Halaman.class)
                                .putExtra("surat", tandaSurat).putExtra("tanda", tanda)));
                    }
                }
            }catch(Exception ignored) {}
        }
        // menu is still null on the first onStart, before the menu is created; after that, the
        // adzan check is re-read from the "adzan" preference.
        try {
            if (menu != null) {
                if (AppUtils.getPrefBoolean(activity, "adzan", false)) {
                    menu.findItem(R.id.adzan).setChecked(true);
                } else {
                    menu.findItem(R.id.adzan).setChecked(false);
                }
            }
        }catch(Exception ignored) {}
    }
}
