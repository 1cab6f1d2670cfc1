/*
 * Tests HalamanUtama, whose list holds 114 surah rows. The tests cover the row texts and font,
 * opening a surah with the chosen number, a search filter whose results arrive through the main
 * looper, and a banner and menu item that reopen the ayat stored in "tanda". Menu entries must
 * start share, view, settings and custom-tabs intents. A database file left at version 3 is
 * deleted on start, and a dialog then closes the app.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import app.core.AppUtils;

public class HalamanUtamaTest extends AppTest {

    private HalamanUtama start() {
        return Robolectric.buildActivity(HalamanUtama.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * There is no scroll or wait here, so only rows already laid out by setup can be read.
     */
    private static View row(HalamanUtama home, int position) {
        RecyclerView list = home.findViewById(R.id.surahList);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheSurahsFromTheBundledDatabase() {
        HalamanUtama home = start();
        RecyclerView list = home.findViewById(R.id.surahList);
        assertEquals(114, list.getAdapter().getItemCount());
        View first = row(home, 0);
        assertEquals("Al-Fatihah", text(first, R.id.Arab));
        // The info text joins the surah's meaning and its ayat count with a newline. The Arab view
        // holds the latin name.
        assertEquals("Pembukaan\n7 ayat", text(first, R.id.info));
        assertEquals("1", text(first, R.id.nomor));
        TextView arabic = first.findViewById(R.id.subtitle);
        assertEquals("الفاتحة", arabic.getText().toString());
        // The Arabic name is set in the bundled hurufhijaiyahconnected font, compared as the same
        // Typeface the resource yields.
        assertEquals(ResourcesCompat.getFont(home, R.font.hurufhijaiyahconnected), arabic.getTypeface());
    }

    @Test
    public void tappingARowOpensThatSurah() {
        HalamanUtama home = start();
        // Position 1 opens surah 2, passed as the "surat" extra.
        row(home, 1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Halaman.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("surat", 0));
    }

    @Test
    public void searchFiltersTheListAndClosingShowsAllAgain() throws Exception {
        HalamanUtama home = start();
        RecyclerView list = home.findViewById(R.id.surahList);
        home.searchView.setIconified(false);
        home.searchView.setQuery("fatihah", false);
        // Filter results reach the adapter through the main looper, so the test polls until one
        // row is left.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Al-Fatihah", home.suratList.get(0).latinName);

        home.searchView.setQuery("112", false);
        // A numeric query matches by surah number.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && home.suratList.get(0).number == 112);

        // a query that matches nothing keeps the rows on screen
        home.searchView.setQuery("tidak ada surat seperti ini", false);
        // There is no change to wait for here, so a fixed pause gives the filter time before the
        // looper is idled.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // An explicit 480×800 measure and layout makes the list create child views. The row shown
        // is still the earlier match, Al-Ikhlas.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(list.getChildCount() > 0);
        assertEquals("Al-Ikhlas", text(list.getChildAt(0), R.id.Arab));

        home.searchView.setQuery("", false);
        home.searchView.setIconified(true);
        // Clearing the query and collapsing the view bring back all 114 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 114);
        assertTrue(home.searchView.isIconified());
    }

    @Test
    public void aBookmarkShowsTheBannerWhoseButtonOpensIt() {
        // Stored before start, so the banner is already visible once setup ends.
        AppUtils.putPrefString(app, "tanda", "2:255");
        HalamanUtama home = start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerLayout).getVisibility());
        String banner = ((TextView) home.findViewById(R.id.bannerTitle)).getText().toString();
        assertTrue(banner, banner.contains("Al-Baqarah") && banner.contains("ayat ke 255"));

        home.findViewById(R.id.bannerButton).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Halaman.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("surat", 0));
        // The button passes surah 2 as "surat" and the stored "tanda" value unchanged.
        assertEquals("2:255", opened.getStringExtra("tanda"));

        // The halaman_tanda menu item sends the same "tanda" extra.
        shadowOf(home).clickMenuItem(R.id.halaman_tanda);
        assertEquals("2:255", shadowOf(home).getNextStartedActivity().getStringExtra("tanda"));
    }

    @Test
    public void withoutABookmarkTheMenuSaysSoAndItsButtonClosesTheDialog() {
        HalamanUtama home = start();
        assertEquals(View.GONE, home.findViewById(R.id.bannerLayout).getVisibility());
        shadowOf(home).clickMenuItem(R.id.halaman_tanda);
        assertEquals("Tidak ada ayat yang di tandai", dialogText(latestDialog()));
        // Without a bookmark, the menu only opens the dialog and starts no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        latestDialog().findViewById(R.id.tombol_ok).performClick();
        // tombol_ok dismisses the dialog.
        assertFalse(latestDialog().isShowing());
        // the flag is cleared, so the next dialog shows too
        shadowOf(home).clickMenuItem(R.id.halaman_tanda);
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void menuExtrasShareRateSettingsAndPrivacy() {
        HalamanUtama home = start();
        shadowOf(home).clickMenuItem(R.id.bagi_aplikasi);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose text names the app.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.app_name)));

        shadowOf(home).clickMenuItem(R.id.beri_nilai);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate item opens the store page for the package id.
        assertEquals("https://play.google.com/store/apps/details?id=asro.alquran", rate.getDataString());

        shadowOf(home).clickMenuItem(R.id.izin_aplikasi);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings item opens this app's details screen through a "package:" URI.
        assertEquals("package:asro.alquran", settings.getDataString());

        shadowOf(home).clickMenuItem(R.id.kebijakan_privasi);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals("https://developer.example/privasi/al-quran", privacy.getDataString());
        // The custom-tabs session extra shows that the privacy page is opened as a Custom Tabs
        // intent.
        assertTrue(privacy.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void anOlderDatabaseCopyIsDeletedAndTheDialogClosesTheApp() {
        File copy = app.getDatabasePath("asro_al_quran.db");
        copy.getParentFile().mkdirs();
        // Creates a file at the app's database path and sets its user_version to 3 before the
        // activity starts.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(copy, null);
        old.setVersion(3);
        old.close();

        HalamanUtama home = start();
        // Starting the activity deletes that copy and shows the update dialog, whose button reads
        // "Tutup Aplikasi".
        assertFalse(copy.exists());
        assertTrue(dialogText(latestDialog()).startsWith("Ada pembaruan basis data"));
        TextView close = latestDialog().findViewById(R.id.tombol_ok);
        assertEquals("Tutup Aplikasi", close.getText().toString());
        close.performClick();
        // Pressing it finishes the activity.
        assertTrue(home.isFinishing());
    }
}
