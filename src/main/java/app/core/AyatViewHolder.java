package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class AyatViewHolder extends RecyclerView.ViewHolder {
   public TextView titleText;
   public TextView subtitleText;
   public TextView arabicText;
   public TextView translationText;
   public TextView numberText;
   public RelativeLayout container;
   public ImageView bookmarkIcon;
   public ImageView shareIcon;
   public CardView cardView;

   public AyatViewHolder(View itemView) {
      super(itemView);
   }
}
