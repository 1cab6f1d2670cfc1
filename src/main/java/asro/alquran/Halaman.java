/*
 * Shows the verses of one surah in a scrolling list, together with verse search, reading toggles,
 * a jump to the saved bookmark, a menu of other app screens, and ads tied to the activity
 * lifecycle. onCreate reads the surah number from the launching intent, builds the adapter and
 * opens the database, then calls loadVerses. loadVerses refills the shared items list from a union
 * query and attaches the adapter to the list. The list, adapter, database helper and subtitle are
 * static fields, so loadVerses depends on onCreate having assigned them first. Each menu toggle
 * writes a preference and then reloads the current surah so the rows are rebuilt.
 */
package asro.alquran;

import app.common.ClickListener;
import app.common.DatabaseAccess;

import listener.AyatSearchListener;

import androidx.core.view.MenuCompat;

import androidx.appcompat.view.menu.MenuBuilder;

import app.core.AdManager;
import app.core.AppUtils;
import app.core.HalamanCloseCallback;
import app.core.LocationTracker;
import app.core.VerseItem;
import app.core.VerseListAdapter;

import androidx.appcompat.app.ActionBar;

import androidx.browser.customtabs.CustomTabsIntent;

import androidx.core.content.ContextCompat;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class Halaman extends AppCompatActivity {
    
    /**
     * Shared row list. loadVerses clears and refills this same object, and the adapter is given
     * this object, so rows change without a new adapter being built.
     */
    public static final ArrayList<VerseItem> items = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static VerseListAdapter adapter;
    /**
     * Set to the last chosen menu item so that onRequestPermissionsResult can refresh that entry
     * once location permission is granted.
     */
    public MenuItem selectedMenuItem = null;
    /**
     * Surah shown now. It is set from the "surat" extra and by a bookmark jump, and each toggle
     * reloads it.
     */
    public static int currentSurah;
    public SearchView searchView;
    public AdManager adManager = null;
    public static DatabaseAccess databaseHelper;
    public static TextView subtitleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halaman);
        LanggananPremium.initBillingClient(this, this, null, null);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Launching this activity without any extras throws here. A missing "surat" key still
        // passes this check, and getInt then yields 0.
        Objects.requireNonNull(bundle);
        currentSurah = bundle.getInt("surat");

        Toolbar toolbar = findViewById(R.id.toolbar);
        subtitleView = toolbar.findViewById(R.id.toolbar_subtitle);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setContentInsetEndWithActions(0);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setElevation(0.0F);
        actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(null);

        searchView = findViewById(R.id.search_view);

        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));

        searchView.findViewById(R.id.search_edit_frame).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        adManager = new AdManager(this, this);
        adManager.loadAdsAfterConsent(false, true);

        recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The "tanda" extra has the form "surah:verse". A value with no colon or a non-numeric
        // part throws, and the empty catch skips the jump. For example, "2:5" with surah 2 open
        // scrolls to position 5, because position 0 holds the header row; "9:5" scrolls to
        // position 4.
        try {
            bundle = intent.getExtras();
            Objects.requireNonNull(bundle);
            String bookmark = bundle.getString("tanda");
            if (bookmark != null) {
                String[] parts = bookmark.split(":");
                int bookmarkSurah = Integer.parseInt(parts[0]);
                // Al-Fatihah and At-Taubah have no separate bismillah row, so positions shift by one
                int position = bookmarkSurah != 1 && bookmarkSurah != 9
                        ? Integer.parseInt(parts[1])
                        : Integer.parseInt(parts[1]) - 1;
                if (currentSurah == bookmarkSurah) {
                    recyclerView.scrollToPosition(position);
                }
            }
        } catch (Exception e) {
        }

        // The adapter shares the static items list, so later loadVerses calls only need to notify
        // it.
        VerseListAdapter verseAdapter = new VerseListAdapter(0);
        verseAdapter.activity = this;
        verseAdapter.items = items;
        adapter = verseAdapter;
        databaseHelper = new DatabaseAccess(this);
        DatabaseAccess handler = databaseHelper;
        // A failure to open the database is swallowed. loadVerses catches its own query errors, so
        // the screen then shows no rows instead of crashing.
        try {
            handler.db = handler.helper.getReadableDatabase();
        } catch (Exception e) {
        }
        // Must come after the adapter and databaseHelper are assigned, because loadVerses reads
        // both static fields.
        loadVerses(currentSurah);

        searchView.setQueryHint("Cari ayat atau terjemah");
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnCloseListener(new HalamanCloseCallback(this));
        searchView.setOnSearchClickListener(new ClickListener(this, 5));
        searchView.setOnQueryTextListener(new AyatSearchListener(this));

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Search configuration comes from this activity's own component entry.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // A MenuBuilder gets group dividers directly. Other menus get them through MenuCompat only
        // on API 28 and above, and on older versions they get none.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= 28) {
            MenuCompat.setGroupDividerEnabled(menu, true);
        }

        // The check marks mirror stored preferences. "adzan" defaults to off, while "latin" and
        // "terjemah" default to on, so a fresh install shows the Latin text and translation as
        // checked.
        if (AppUtils.getPrefs(this).getBoolean("adzan", false)) {
            menu.findItem(R.id.adzan).setChecked(true);
        } else {
            menu.findItem(R.id.adzan).setChecked(false);
        }

        if (AppUtils.getPrefs(this).getBoolean("latin", true)) {
            menu.findItem(R.id.latin).setChecked(true);
        } else {
            menu.findItem(R.id.latin).setChecked(false);
        }

        if (AppUtils.getPrefs(this).getBoolean("terjemah", true)) {
            menu.findItem(R.id.terjemah).setChecked(true);
        } else {
            menu.findItem(R.id.terjemah).setChecked(false);
        }
        return true;
    }

    /**
     * Runs one union query. The first five bound values pin the first select to surah 1, verse 1,
     * and the last three bind the second select to the requested surah. The loop treats the first
     * returned row as the header. Every later row becomes a verse item, so a surah of N verses
     * gives N+1 items with verse n at position n. For surah 1, union all returns verse 1 twice;
     * the first copy is dropped as a header, giving N items with verse n at position n-1.
     */
    public static void loadVerses(int surahNumber) {
        int rowIndex = 0;
        // Cleared before querying, so a failed query leaves the list empty and the adapter is not
        // reattached below.
        items.clear();
        try {
            DatabaseAccess handler = databaseHelper;
            // The first part of the union fetches Al-Fatihah 1:1 (the bismillah) as a header row
            Cursor cursor = handler.db.rawQuery(
                "select asro_ayat.surat,asro_ayat.ayat,asro_ayat.arab,"
                + "asro_ayat.latin,asro_id.terjemah,"
                + "asro_surat.arab,asro_surat.latin,asro_surat.id from asro_ayat inner join asro_id on "
                + "asro_ayat.ayat=asro_id.ayat "
                + "inner join asro_surat on asro_ayat.surat=asro_surat.no where "
                + "asro_ayat.surat=? and asro_id.surat=? and asro_ayat.ayat=? and asro_id.ayat=? "
                + "and asro_surat.no=? union all select asro_ayat.surat,asro_ayat.ayat,asro_ayat.arab,"
                + "asro_ayat.latin,asro_id.terjemah,"
                + "asro_surat.arab,asro_surat.latin,asro_surat.id from asro_ayat inner join "
                + "asro_id on asro_ayat.ayat=asro_id.ayat "
                + "inner join asro_surat "
                + "on asro_ayat.surat=asro_surat.no where "
                + "asro_ayat.surat=? and asro_id.surat=? and asro_surat.no=?",
                new String[]{"1", "1", "1", "1", "1",
                        Integer.toString(surahNumber), Integer.toString(surahNumber), Integer.toString(surahNumber)}
            );

            // Stays empty when the cursor returns no rows, and the subtitle is then set to an
            // empty string.
            String title = "";
            try {
                while (cursor.moveToNext()) {
                    // Overwritten on every row from the surah-level columns, as "latin name |
                    // arabic name". Because of this, the subtitle ends up with the names from the
                    // last row, which belongs to the requested surah.
                    title = cursor.getString(6) + " | " + cursor.getString(5);
                    if (rowIndex == 0) {
                        // Surahs 1 and 9 get no header item. For surah 1 this also keeps verse 1
                        // from being shown twice, since the second select returns it again.
                        if (surahNumber != 1 && surahNumber != 9) {
                            String arabic = cursor.getString(2);
                            String latin = cursor.getString(3);
                            String translation = cursor.getString(4);
                            items.add(
                                new VerseItem(
                                    title,
                                    arabic,
                                    latin,
                                    translation, surahNumber, 0, ""));
                        }
                    } else {
                        // Surah and verse are read from the row itself, not from the parameter,
                        // and they give the verse item its identity.
                        int surah = cursor.getInt(0);
                        int verse = cursor.getInt(1);
                        String arabic = cursor.getString(2);
                        String latin = cursor.getString(3);
                        String translation = cursor.getString(4);
                        // For example, a surah whose latin name is "X" at verse 3 gives " (QS. X :
                        // 3)". The verse number is read back as a string.
                        String reference = " (QS. " + cursor.getString(6) + " : " + cursor.getString(1) + ")";
                        items.add(
                            new VerseItem(
                                title,
                                arabic,
                                latin,
                                translation, surah, verse, reference));
                    }
                    rowIndex++;
                }
                // The subtitle is set only after the whole cursor has been read.
                subtitleView.setText(title);
            } catch (Throwable error) {
                // Closes the cursor on any failure, adds a failure from close as suppressed, and
                // rethrows to the outer catch, which swallows it. The effect is the same as
                // try-with-resources.
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            cursor.close();
        } catch (Exception e) {
        }

        // The adapter is attached and notified only when at least one row loaded. Setting the same
        // adapter again on a later reload is allowed.
        if (!items.isEmpty()) {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // adManager is null until onCreate creates it, hence the checks here and in onPause
        // and onResume. It is released before super.onDestroy.
        if (adManager != null) {
            adManager.destroyAds(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // When search is collapsed, Back shows an interstitial and uses a HalamanCloseCallback as
        // its listener. When search is expanded, Back only collapses it. In both cases the key is
        // consumed, so default Back handling does not run. adManager is used here without a null
        // check and relies on onCreate having set it.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (this.searchView.isIconified()) {
                adManager.eventListener = new HalamanCloseCallback(this);
                adManager.showInterstitial();
            } else {
                searchView.setIconified(true);
            }
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Kept for onRequestPermissionsResult, which refreshes this item after a permission grant.
        selectedMenuItem = item;
        if (item.getItemId() == R.id.tanda) {
            // An empty stored bookmark means none was set. Otherwise it uses the same
            // "surah:verse" form, and the bookmark's surah becomes the one shown and loaded.
            if (!AppUtils.getPrefs(this).getString("tanda", "").isEmpty()) {
                // Uses the same position rule as the bookmark handling in onCreate. For example, a
                // stored "1:3" scrolls to position 2 and reloads surah 1.
                String[] parts = AppUtils.getPrefs(this).getString("tanda", "").split(":");
                currentSurah = Integer.parseInt(parts[0]);
                if (currentSurah == 1 || currentSurah == 9) {
                    recyclerView.scrollToPosition(Integer.parseInt(parts[1]) - 1);
                } else {
                    recyclerView.scrollToPosition(Integer.parseInt(parts[1]));
                }
                loadVerses(Integer.parseInt(parts[0]));
            } else {
                AppUtils.showPermissionDialog(this, "Pemberitahuan", "Tidak ada ayat yang di tandai", 4, null, "OK", null);
            }
        } else if (item.getItemId() == R.id.latin) {
            if (item.isChecked()) {
                AppUtils.putPrefBoolean(this, "latin", false);
                item.setChecked(false);
            } else {
                AppUtils.putPrefBoolean(this, "latin", true);
                item.setChecked(true);
            }
            // The first visible position is requested again before the reload, so the list stays
            // near the row the reader was on.
            recyclerView.scrollToPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            loadVerses(currentSurah);
        } else if (item.getItemId() == R.id.terjemah) {
            if (item.isChecked()) {
                AppUtils.putPrefBoolean(this, "terjemah", false);
                item.setChecked(false);
            } else {
                AppUtils.putPrefBoolean(this, "terjemah", true);
                item.setChecked(true);
            }
            recyclerView.scrollToPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            loadVerses(currentSurah);
        } else if (item.getItemId() == R.id.adzan) {
            if (item.isChecked()) {
                // Adzan goes through setAdzanEnabled rather than putPrefBoolean.
                AppUtils.setAdzanEnabled(this, false);
                item.setChecked(false);
            } else {
                AppUtils.setAdzanEnabled(this, true);
                item.setChecked(true);
            }
        } else if (item.getItemId() == R.id.jadwal) {
            // Receives the item itself so the helper can update that menu entry.
            AppUtils.updatePrayerScheduleMenu(this, item);
        } else if (item.getItemId() == R.id.kiblat) {
            startActivity(new Intent(this, ArahKiblat.class));
        } else if (item.getItemId() == R.id.doa) {
            startActivity(new Intent(this, Doa.class));
        } else if (item.getItemId() == R.id.premium) {
            startActivity(new Intent(this, LanggananPremium.class));
        } else if (item.getItemId() == R.id.rate) {
            startActivity(new Intent("android.intent.action.VIEW",
                     Uri.parse("https://play.google.com/store/apps/details?id=asro.alquran")));
        } else if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT",
                "Bismillah,\nAssalamu'alaikum,\n\nInstall yuk aplikasi *"
                + getResources().getString(R.string.app_name)
                + "* dapat dibaca tanpa internet.\n\n"
                + "Berikut link download nya di Play Store:\nhttps://play.google.com/store/apps/details"
                + "?id=asro.alquran\n\nJangan lupa bagikan juga ya, semoga sehat selalu dan dimudahkan"
                + " rezekinya. Aamiin.");
            startActivity(Intent.createChooser(shareIntent, "Bagikan Aplikasi Melalui:"));
        } else if (item.getItemId() == R.id.setting) {
            // Opens the system app-details screen for this package. FLAG_ACTIVITY_NEW_TASK starts
            // it in its own task.
            Intent settingsIntent = new Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:asro.alquran"));
            settingsIntent.addCategory("android.intent.category.DEFAULT");
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settingsIntent);
        } else if (item.getItemId() == R.id.privacy) {
            new CustomTabsIntent.Builder().build()
                .launchUrl(this, Uri.parse("https://developer.example/privasi/al-quran"));
        } else {
            // Unknown ids fall through to super, which handles cases such as the home button.
            // Every id handled above returns true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onPause() {
        if (adManager != null) {
            adManager.pauseBanner();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Request code 101 is the location request. A first result of 0 is
        // PackageManager.PERMISSION_GRANTED. The grant is stored as "IZIN_LOKASI". If a menu item
        // was chosen earlier, only that entry is refreshed. Otherwise the last known location is
        // reverse-geocoded.
        if (i == 101 && grantResults.length > 0 && grantResults[0] == 0) {
            AppUtils.putPrefBoolean(this, "IZIN_LOKASI", true);
            if (selectedMenuItem != null) {
                AppUtils.updatePrayerScheduleMenu(this, selectedMenuItem);
                return;
            }
            LocationTracker locationTracker = new LocationTracker(this);
            // Without a last location, the fallback below is used.
            if (locationTracker.providerAvailable && locationTracker.lastLocation != null) {
                AppUtils.reverseGeocode(this, locationTracker.lastLocation.getLatitude(), locationTracker.lastLocation.getLongitude(), null);
                return;
            }
            // Fallback coordinates when no location provider is available or none has a fix
            AppUtils.reverseGeocode(this, -6.2297465d, 106.829518d, null);
        }
    }

    @Override
    public final void onResume() {
        // The banner resumes after super.onResume, mirroring onPause, which pauses it before
        // super.onPause.
        super.onResume();
        if (adManager != null) {
            adManager.resumeBanner();
        }
    }
}
