/*
 * Shares one verse as plain text through the system chooser. It joins the Arabic text, Latin text
 * and meaning with blank lines and appends the source string resource and a store link. It titles
 * the chooser with the row's surah name and the verse number.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import asro.alquran.Halaman;
import asro.alquran.R;

public final class ShareClickListener implements View.OnClickListener {
   public final VerseListAdapter owner;
   public final String arabicText;
   public final String latinText;
   public final String meaningText;
   public final AyatViewHolder holder;
   public final int ayatNumber;

   public ShareClickListener(VerseListAdapter owner, String arabicText, String latinText, String meaningText, AyatViewHolder holder, int ayatNumber) {
      this.owner = owner;
      this.arabicText = arabicText;
      this.latinText = latinText;
      this.meaningText = meaningText;
      this.holder = holder;
      this.ayatNumber = ayatNumber;
   }

   public final void onClick(View view) {
      VerseListAdapter adapter = this.owner;
      adapter.getClass();
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      String arabic = this.arabicText;
      String latin = this.latinText;
      String meaning = this.meaningText;
      Halaman activity = (Halaman)adapter.activity;
      String source = activity.getResources().getString(R.string.sumber);
      // CRLF pairs separate the sections, so each part shows as its own paragraph in the receiving
      // app.
      String text = arabic + "\r\n\r\n" + latin + "\r\n\r\nArtinya:\r\n" + meaning + "\r\n\r\nSumber: " + source + "\r\nLink Play Store: https://play.google.com/store/apps/details?id=asro.alquran";
      intent.putExtra("android.intent.extra.TEXT", text);
      // The surah name comes from the adapter item at the holder's current position, so the row
      // must still be bound: a position of -1 (NO_POSITION) makes the list lookup throw.
      Intent chooser = Intent.createChooser(intent, "Bagikan " + ((VerseItem)adapter.items.get(this.holder.getBindingAdapterPosition())).surahName + " ayat " + this.ayatNumber + " melalui:");
      activity.startActivity(chooser);
   }
}
