/*
 * Keeps one verse row's views so the list adapter can bind the number, Arabic, Latin and
 * translation texts and the share and bookmark icons. The constructor leaves every field null, so
 * the code that creates the holder must assign the fields before binding.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class AyatViewHolder extends RecyclerView.ViewHolder {
   public TextView numberText;
   public TextView arabicText;
   public TextView latinText;
   public TextView divider;
   public TextView translationText;
   public RelativeLayout container;
   public ImageView shareIcon;
   public ImageView bookmarkIcon;
   public CardView cardView;

   public AyatViewHolder(View itemView) {
      super(itemView);
   }
}
