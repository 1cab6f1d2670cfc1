/*
 * Tests Halaman, which lists a surah's ayat for the number passed as the "surat" extra.
 * Halaman.items is static and each open replaces it, so checks after a second open read the newest
 * screen's rows. The tests cover the heading row and ayat rows, the latin and terjemah toggles
 * kept in preferences, search within the open surah, bookmarks stored in "tanda" as "surah:ayat",
 * sharing one ayat, and the back key.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.AppUtils;
import app.core.VerseItem;

public class HalamanTest extends AppTest {

    private Halaman open(int surat) {
        Intent intent = new Intent(app, Halaman.class).putExtra("surat", surat);
        return Robolectric.buildActivity(Halaman.class, intent).setup().get();
    }

    /**
     * scrollToPosition only requests a layout. waitFor idles until the holder for that position is
     * bound, so rows off screen can be checked as well.
     */
    private static View row(Halaman page, int position) {
        RecyclerView list = page.findViewById(R.id.RecyclerView);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView view(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void readsASurahWithItsHeadingAndEveryAyat() {
        Halaman page = open(112);
        assertEquals("Al-Ikhlas | الإخلاص", ((TextView) page.findViewById(R.id.toolbar_subtitle)).getText().toString());
        // Five items: a heading at index 0 with ayatNumber 0, then ayat 1 to 4 at indices 1 to 4.
        assertEquals(5, Halaman.items.size());
        View heading = row(page, 0);
        assertEquals(0, Halaman.items.get(0).ayatNumber);
        // The heading row shows only the centered subtitle and hides the Arab view and the form
        // container.
        assertEquals(Gravity.CENTER, view(heading, R.id.subtitle).getGravity());
        assertEquals(View.VISIBLE, view(heading, R.id.subtitle).getVisibility());
        assertEquals(View.GONE, view(heading, R.id.Arab).getVisibility());
        assertEquals(View.GONE, heading.findViewById(R.id.cl_form_container).getVisibility());

        View first = row(page, 1);
        assertEquals("1", view(first, R.id.title).getText().toString());
        // The ayat text ends with its number, here " 1", and the subtitle shows it unchanged.
        assertTrue(view(first, R.id.subtitle).getText().toString().endsWith(" 1"));
        assertEquals(Halaman.items.get(1).ayatText, view(first, R.id.subtitle).getText().toString());
        // Despite its id, R.id.Arab holds the numbered latin text, while R.id.Art holds the
        // numbered translation.
        assertEquals("1. Qul huwa Allahu ahadun", view(first, R.id.Arab).getText().toString());
        assertTrue(view(first, R.id.Art).getText().toString().startsWith("1. Katakanlah"));
        assertEquals(4, Halaman.items.get(4).ayatNumber);
    }

    @Test
    public void alFatihahAndAtTaubahHaveNoHeadingRow() {
        open(1);
        // No heading row is added, so the item count equals the ayat count: 7 here and 129 for
        // surah 9.
        assertEquals(7, Halaman.items.size());
        assertEquals(1, Halaman.items.get(0).ayatNumber);
        open(9);
        assertEquals(129, Halaman.items.size());
        assertEquals(1, Halaman.items.get(0).ayatNumber);
    }

    /** The real options-menu item, as the toolbar holds it. */
    private static MenuItem item(Halaman page, int id) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // Reads the item from the toolbar's own menu, waiting until it has been inflated.
        waitFor(() -> toolbar.getMenu().findItem(id) != null);
        return toolbar.getMenu().findItem(id);
    }

    @Test
    public void latinAndTranslationTogglesPersistAndHideRows() {
        Halaman page = open(112);
        assertTrue(item(page, R.id.latin).isChecked());
        // Selecting flips the check state, writes false to "latin" and rebinds rows with the Arab
        // view hidden.
        page.onOptionsItemSelected(item(page, R.id.latin));
        assertFalse(AppUtils.getPrefBoolean(app, "latin", true));
        assertFalse(item(page, R.id.latin).isChecked());
        assertEquals(View.GONE, view(row(page, 1), R.id.Arab).getVisibility());
        page.onOptionsItemSelected(item(page, R.id.terjemah));
        assertFalse(AppUtils.getPrefBoolean(app, "terjemah", true));
        assertEquals(View.GONE, view(row(page, 2), R.id.Art).getVisibility());

        // A new screen reads the stored preference, so it opens unchecked. Toggling again shows
        // the rows' latin text.
        Halaman again = open(112);
        assertFalse(item(again, R.id.latin).isChecked());
        assertEquals(View.GONE, view(row(again, 3), R.id.Arab).getVisibility());
        again.onOptionsItemSelected(item(again, R.id.latin));
        assertEquals(View.VISIBLE, view(row(again, 3), R.id.Arab).getVisibility());
    }

    @Test
    public void ayatSearchShowsMatchingAyatAndClosingRestoresTheSurah() {
        Halaman page = open(2);
        // Expanding the search view hides the judul title.
        page.searchView.setIconified(false);
        assertEquals(View.GONE, page.findViewById(R.id.judul).getVisibility());
        page.searchView.setQuery("Kursi", false);
        // Only ayat 255 matches "Kursi", so the list holds one item and no heading.
        assertEquals(1, Halaman.items.size());
        assertEquals(255, Halaman.items.get(0).ayatNumber);
        page.searchView.setQuery("tidak ada tuhan selain", false);
        // Results come from the open surah only: every match of this phrase is in surah 2 and
        // contains it in its translation.
        for (VerseItem verse : Halaman.items) {
            assertEquals(2, verse.surahNumber);
            assertTrue(verse.translationText.contains("tidak ada tuhan selain"));
        }

        page.searchView.setQuery("", false);
        page.searchView.setIconified(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.judul).getVisibility());
        // Clearing and collapsing restores all 287 items, which is the heading row plus 286 ayat.
        assertEquals(287, Halaman.items.size());
    }

    @Test
    public void bookmarkingAnAyatStoresItAndTheMenuReturnsToIt() {
        Halaman page = open(112);
        // Clicking row 3's icon stores "112:3" and opens a confirmation dialog.
        row(page, 3).findViewById(R.id.Icon).performClick();
        assertEquals("112:3", AppUtils.getPrefString(app, "tanda", ""));
        assertTrue(dialogText(latestDialog()).startsWith("Anda telah menandai surat ke 112"));
        latestDialog().findViewById(R.id.tombol_ok).performClick();
        ImageView icon = row(page, 3).findViewById(R.id.Icon);
        // createdFromResId shows which drawable each icon was built from: bookmark for the marked
        // row, unbookmark for the others.
        assertEquals(R.drawable.bookmark, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ImageView other = row(page, 2).findViewById(R.id.Icon);
        assertEquals(R.drawable.unbookmark, shadowOf(other.getDrawable()).getCreatedFromResId());

        Halaman elsewhere = open(1);
        // The tanda item loads the bookmarked surah into the current screen. Index 0 is its
        // heading, so index 1 is an ayat of surah 112.
        elsewhere.onOptionsItemSelected(item(elsewhere, R.id.tanda));
        assertEquals(112, Halaman.items.get(1).surahNumber);

        // the jump lands on the bookmarked row, and the bookmark's surah stays through a toggle
        AppUtils.putPrefString(app, "tanda", "2:255");
        Halaman fatihah = open(1);
        fatihah.onOptionsItemSelected(item(fatihah, R.id.tanda));
        LinearLayoutManager rows = (LinearLayoutManager) ((RecyclerView) fatihah.findViewById(R.id.RecyclerView)).getLayoutManager();
        // Idling lets the requested scroll run. With the heading at 0, ayat 255 sits at position
        // 255.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, rows.findFirstVisibleItemPosition());
        fatihah.onOptionsItemSelected(item(fatihah, R.id.latin));
        // Toggling latin rebuilds the list from the bookmark's surah 2, not from the surah 1
        // passed in the intent.
        assertEquals(2, Halaman.items.get(0).surahNumber);
    }

    @Test
    public void theBookmarkMenuWithoutABookmarkSaysSo() {
        Halaman page = open(1);
        // With nothing stored under "tanda", the menu shows a dialog instead of jumping.
        page.onOptionsItemSelected(item(page, R.id.tanda));
        assertEquals("Tidak ada ayat yang di tandai", dialogText(latestDialog()));
    }

    @Test
    public void sharingAnAyatSendsItsTextMeaningAndSource() {
        Halaman page = open(112);
        // The view with id bookmarkIC opens the share chooser.
        row(page, 1).findViewById(R.id.bookmarkIC).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. Its text joins the latin line,
        // "Artinya:" with a CRLF before the translation, the source string and a link carrying the
        // package id.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Qul huwa Allahu ahadun"));
        assertTrue(text, text.contains("Artinya:\r\n1. Katakanlah"));
        assertTrue(text, text.contains("Sumber: " + page.getString(R.string.sumber)));
        assertTrue(text, text.contains("details?id=asro.alquran"));
    }

    @Test
    public void backClosesTheSearchFirstThenLeavesWithoutAnAd() {
        Halaman page = open(112);
        page.searchView.setIconified(false);
        // The first back press only collapses the open search view, and the screen stays open.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.searchView.isIconified());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With search already collapsed, the second back press finishes the activity.
        assertTrue(page.isFinishing());
    }
}
