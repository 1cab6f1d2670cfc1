/*
 * Marks a verse as last read when its bookmark icon is tapped. It stores "surah:ayat" under the
 * "tanda" preference, scrolls the shared verse list to the tapped row, reloads that surah's verses
 * and shows an OK-only notice naming the surah and verse.
 */
package app.core;

import android.view.View;

import asro.alquran.Halaman;

public final class BookmarkClickListener implements View.OnClickListener {
   public final VerseListAdapter owner;
   public final int surahNumber;
   public final int ayatNumber;
   public final AyatViewHolder holder;
   public final String surahName;

   public BookmarkClickListener(VerseListAdapter owner, int surahNumber, int ayatNumber, AyatViewHolder holder, String surahName) {
      this.owner = owner;
      this.surahNumber = surahNumber;
      this.ayatNumber = ayatNumber;
      this.holder = holder;
      this.surahName = surahName;
   }

   public final void onClick(View view) {
      VerseListAdapter adapter = this.owner;
      adapter.getClass();
      int surah = this.surahNumber;
      int ayat = this.ayatNumber;
      // For example, surah 2, verse 255 is stored as "2:255".
      String mark = surah + ":" + ayat;
      Halaman activity = (Halaman)adapter.activity;
      AppUtils.putPrefString(activity, "tanda", mark);
      // The follow-up steps run only if the stored mark reads back non-empty.
      if (!AppUtils.getPrefs(activity).getString("tanda", "").isEmpty()) {
         // The holder's current binding position is used rather than a saved index, so the scroll
         // targets the row where it is bound now.
         int position = this.holder.getBindingAdapterPosition();
         Halaman.recyclerView.scrollToPosition(position);
         Halaman.loadVerses(surah);
         AppUtils.showPermissionDialog(activity, "Pemberitahuan", "Anda telah menandai surat ke " + surah + " (" + this.surahName + ") ayat ke " + ayat + " sebagai yang terakhir di baca.", 4, (String)null, "OK", (DialogCallback)null);
      }

   }
}
