/*
 * Runs a LIKE query on the current surah for each text change, and a submit takes the same path.
 * It refills Halaman's static item list and sets the adapter on the recycler view again. Halaman's
 * static currentSurah, items, database, recyclerView and adapter must all be set before a query
 * arrives.
 */
package listener;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

import app.core.VerseItem;
import asro.alquran.Halaman;

/**
 * The reading screen's ayat search: shows the ayat of the current surah whose Arabic, Latin or
 * translation text holds the query; an empty query shows the whole surah again.
 */
public final class AyatSearchListener implements SearchView.OnQueryTextListener {
   public final Halaman halaman;

   public AyatSearchListener(Halaman halaman) {
      this.halaman = halaman;
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      return onQueryTextChange(query);
   }

   @Override
   public boolean onQueryTextChange(String query) {
      // A query of only spaces trims to empty and restores the whole surah through loadVerses.
      String words = query.trim();
      if (words.isEmpty()) {
         Halaman.loadVerses(Halaman.currentSurah);
         return true;
      }
      // Wildcards on both sides match the words anywhere, e.g. "rahman" becomes "%rahman%". A
      // typed % or _ also acts as a wildcard.
      String pattern = "%" + words + "%";
      String surah = Integer.toString(Halaman.currentSurah);
      // The list is cleared before the query runs, so if the query throws, the screen shows no
      // rows.
      Halaman.items.clear();
      try (Cursor cursor = Halaman.databaseHelper.db.rawQuery(
            "select asro_ayat.surat,asro_ayat.ayat,asro_ayat.arab,asro_ayat.latin,asro_id.terjemah,"
            + "asro_surat.arab,asro_surat.latin from asro_ayat inner join asro_id on asro_ayat.surat=asro_id.surat "
            + "and asro_ayat.ayat=asro_id.ayat inner join asro_surat on asro_ayat.surat=asro_surat.no "
            + "where asro_ayat.surat=? and (asro_ayat.arab like ? or asro_ayat.latin like ? or asro_id.terjemah like ?) "
            + "order by asro_ayat.ayat",
            new String[]{surah, pattern, pattern, pattern})) {
         while (cursor.moveToNext()) {
            Halaman.items.add(new VerseItem(cursor.getString(6) + " | " + cursor.getString(5), cursor.getString(2),
                  cursor.getString(3), cursor.getString(4), cursor.getInt(0), cursor.getInt(1),
                  " (QS. " + cursor.getString(6) + " : " + cursor.getInt(1) + ")"));
         }
      } catch (Exception ignored) {
      }
      // Setting the adapter again and notifying redraws from the refilled list.
      Halaman.recyclerView.setAdapter(Halaman.adapter);
      Halaman.adapter.notifyDataSetChanged();
      return true;
   }
}
