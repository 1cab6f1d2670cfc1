/*
 * Keeps one surah row's views and opens the verse page for the tapped surah. onClick takes the
 * row's layout position, looks up that item in the adapter held as clickAction.target, and starts
 * Halaman with the surah number in the "surat" extra.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import asro.alquran.Halaman;
import asro.alquran.HalamanUtama;

import app.action.ClickAction;

public final class SurahViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public TextView arabicText;
   public TextView latinText;
   public TextView numberText;
   public TextView infoText;
   public CardView cardView;
   /**
    * Must be set before the first click, because onClick reads its target without a null check and
    * casts it to VerseListAdapter.
    */
   public ClickAction clickAction;

   public SurahViewHolder(View itemView) {
      super(itemView);
   }

   public final void onClick(View view) {
      ClickAction action = this.clickAction;
      // The layout position can differ from the adapter position while list updates are pending.
      int position = this.getLayoutPosition();
      VerseListAdapter owner = (VerseListAdapter)action.target;
      Context context = (HalamanUtama)owner.activity;
      context.startActivity(new Intent(context, Halaman.class).putExtra("surat", ((Surah)owner.items.get(position)).number));
   }
}
