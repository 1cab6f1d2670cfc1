/*
 * RecyclerView adapter with two modes fixed at construction: viewType 0 binds verse rows for a
 * Halaman screen, and any other value binds surah rows for a HalamanUtama screen. The caller must
 * set items and activity before the list is shown, since every bind reads them and casts activity
 * to the screen for its mode. Verse rows read the latin, terjemah and tanda preferences on each
 * bind and get new bookmark and share listeners. Surah rows get a ClickAction. Filtering does no
 * work on the worker thread and passes the query on to TaggedDelegate.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import asro.alquran.Halaman;
import asro.alquran.HalamanUtama;
import asro.alquran.R;

import java.util.ArrayList;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.res.ResourcesCompat;

import app.action.ClickAction;
import app.wrapper.TaggedDelegate;

/**
 * Raw Adapter type, so each holder is cast to the class for the current mode.
 */
public final class VerseListAdapter extends RecyclerView.Adapter implements Filterable {
   /**
    * Picks the mode; the type argument that RecyclerView passes to onCreateViewHolder is ignored
    * in favour of this.
    */
   public final int viewType;
   /**
    * Holds VerseItem objects in mode 0 and Surah objects otherwise; if it is null, getItemCount
    * throws.
    */
   public ArrayList items;
   /**
    * Must be a Halaman in mode 0 and a HalamanUtama otherwise, or the casts during binding throw
    * ClassCastException.
    */
   public AppCompatActivity activity;

   public VerseListAdapter(int viewType) {
      this.viewType = viewType;
   }

   /**
    * The home screen's surah search. The query runs in TaggedDelegate.onSearch on the main thread,
    * since it rebinds the list.
    */
   @Override
   public Filter getFilter() {
      return new Filter() {
         @Override
         protected FilterResults performFiltering(CharSequence constraint) {
            // Returns an empty result because nothing is filtered here; only the constraint
            // reaches publishResults.
            return new FilterResults();
         }

         @Override
         protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null constraint becomes an empty query, and a new TaggedDelegate is made for each
            // publish.
            new TaggedDelegate(activity, 23).onSearch(constraint == null ? "" : constraint.toString());
         }
      };
   }

   @Override
   public int getItemCount() {
      // Both modes count the same list.
      switch(this.viewType) {
      case 0:
         return this.items.size();
      default:
         return this.items.size();
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      switch(this.viewType) {
      case 0:
         AyatViewHolder holder = (AyatViewHolder)viewHolder;
         // Odd positions get the grey card and even ones white, for example position 3 grey and
         // position 4 white; setting both cases stops a recycled row from keeping the other shade.
         if (position % 2 == 1) {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#e0e6e9"));
         } else {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
         }

         Halaman halaman = (Halaman) this.activity;
         // The font is looked up from resources on every bind.
         Typeface typeface = ResourcesCompat.getFont(halaman, R.font.hurufhijaiyahconnected);
         holder.arabicText.setTypeface(typeface, Typeface.NORMAL);
         holder.arabicText.setTextColor(Color.parseColor("#000000"));
         holder.latinText.setTextColor(Color.parseColor("#000000"));
         holder.divider.setTextColor(Color.parseColor("#284858"));
         holder.translationText.setTextColor(Color.parseColor("#284858"));
         String ayatText = ((VerseItem)this.items.get(position)).ayatText;
         String latinText = ((VerseItem)this.items.get(position)).latinText;
         // Both preferences default to true, so transliteration and translation show until they
         // are turned off.
         boolean showLatin = AppUtils.getPrefs(halaman).getBoolean("latin", true);
         String translation = ((VerseItem)this.items.get(position)).translationText;
         boolean showTranslation = AppUtils.getPrefs(halaman).getBoolean("terjemah", true);
         String surahName = ((VerseItem)this.items.get(position)).surahName;
         int ayatNumber = ((VerseItem)this.items.get(position)).ayatNumber;
         int surahNumber = ((VerseItem)this.items.get(position)).surahNumber;
         // Built from the untrimmed translation, so the shared text keeps its number even for
         // verse 0.
         String shareTranslation = new StringBuilder(translation).append(((VerseItem)this.items.get(position)).translationNote).toString();
         final String numberLabel = String.valueOf(((VerseItem)this.items.get(position)).ayatNumber);
         holder.numberText.setText(numberLabel);
         // The digits found in the verse text, reversed, replace the number inside it
         StringBuilder reversedDigits = new StringBuilder(ayatText.replaceAll("\\D+", ""));
         // All digits are gathered before reversing, so a text holding "3" and "45" gives "543",
         // and each digit run below is replaced by that whole string.
         reversedDigits.reverse();
         String shownLatin;
         String shownArabic;
         // Surahs 1 and 9 skip the verse-0 heading handling. Their digits are always swapped and
         // their rows are shown as verse rows, whatever a recycled row hid before.
         if (surahNumber != 1 && surahNumber != 9) {
            // Verse number 0 is shown as a centred heading without the other rows
            shownArabic = ayatNumber == 0 ? ayatText.replaceAll(" (\\d+)", "") : ayatText.replaceAll("\\d+", reversedDigits.toString());
            if (ayatNumber == 0) {
               // The dot in this pattern matches any character, so "0. Title" becomes "Title" and
               // "12x " is also removed.
               shownLatin = latinText.replaceAll("(\\d+). ", "");
            } else {
               shownLatin = latinText;
            }

            if (ayatNumber == 0) {
               translation = translation.replaceAll("(\\d+). ", "");
            }

            // The verse-0 heading hides every row except the subtitle.
            holder.container.setVisibility(ayatNumber == 0 ? View.GONE : View.VISIBLE);
            holder.arabicText.setGravity(ayatNumber == 0 ? Gravity.CENTER : Gravity.START);
            holder.latinText.setVisibility(ayatNumber == 0 ? View.GONE : View.VISIBLE);
            holder.divider.setVisibility(ayatNumber == 0 ? View.GONE : View.VISIBLE);
            holder.translationText.setVisibility(ayatNumber == 0 ? View.GONE : View.VISIBLE);
         } else {
            shownArabic = ayatText.replaceAll("\\d+", reversedDigits.toString());
            shownLatin = latinText;
            holder.container.setVisibility(View.VISIBLE);
            holder.arabicText.setGravity(Gravity.START);
            holder.latinText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.translationText.setVisibility(View.VISIBLE);
         }

         // An empty Arabic text hides the line entirely.
         if (!shownArabic.isEmpty()) {
            holder.arabicText.setVisibility(View.VISIBLE);
            holder.arabicText.setText(shownArabic);
         } else {
            holder.arabicText.setVisibility(View.GONE);
         }

         // The Latin transliteration is hidden when the text is empty or the preference is off.
         if (!shownLatin.isEmpty() && showLatin) {
            holder.latinText.setText(shownLatin);
         } else {
            // Only the visibility changes here, so a recycled row keeps its old text, hidden.
            holder.latinText.setVisibility(View.GONE);
         }

         // Hiding the translation also hides its divider.
         if (!translation.isEmpty() && showTranslation) {
            holder.translationText.setText(translation);
         } else {
            holder.divider.setVisibility(View.GONE);
            holder.translationText.setVisibility(View.GONE);
         }

         // "tanda" holds "surah:ayat", so "2:255" marks surah 2, verse 255. A part that is not a
         // number throws NumberFormatException, and a value without a colon throws an index error.
         // When the preference is empty the icon is not set in this bind.
         if (!AppUtils.getPrefs(halaman).getString("tanda", "").isEmpty()) {
            String[] mark = AppUtils.getPrefs(halaman).getString("tanda", "").split(":");
            if (surahNumber == Integer.parseInt(mark[0]) && ayatNumber == Integer.parseInt(mark[1])) {
               holder.bookmarkIcon.setImageResource(R.drawable.bookmark);
            } else {
               holder.bookmarkIcon.setImageResource(R.drawable.unbookmark);
            }
         }

         // Listeners are created on every bind so they capture this row's values and not those of
         // a recycled row.
         holder.bookmarkIcon.setOnClickListener(new BookmarkClickListener(this, surahNumber, ayatNumber, holder, surahName));
         // Shares the untrimmed Arabic and Latin text together with the translation and its note.
         ShareClickListener shareClick = new ShareClickListener(this, ayatText, latinText, shareTranslation, holder, ayatNumber);
         holder.shareIcon.setOnClickListener(shareClick);
         break;
      default:
         // Surah rows alternate two gradient backgrounds by parity, in the same way as the verse
         // cards.
         SurahViewHolder surahHolder = (SurahViewHolder)viewHolder;
         if (position % 2 == 1) {
            surahHolder.cardView.setBackgroundResource(R.drawable.gr_kanan_kiri);
         } else {
            surahHolder.cardView.setBackgroundResource(R.drawable.gr_kiri_kanan);
         }

         Typeface surahTypeface = ResourcesCompat.getFont((HalamanUtama) this.activity, R.font.hurufhijaiyahconnected);
         surahHolder.arabicText.setTypeface(surahTypeface, Typeface.NORMAL);
         surahHolder.arabicText.setTextColor(Color.parseColor("#000000"));
         surahHolder.latinText.setTextColor(Color.parseColor("#000000"));
         surahHolder.infoText.setTextColor(Color.parseColor("#646464"));
         surahHolder.numberText.setTextColor(Color.parseColor("#FFFFFF"));
         surahHolder.arabicText.setText(((Surah)this.items.get(position)).arabicName);
         surahHolder.latinText.setText(((Surah)this.items.get(position)).latinName);
         // The info line shows the translation, a newline, then the count, for example "7 ayat".
         surahHolder.infoText.setText(((Surah)this.items.get(position)).translation + "\n" + ((Surah)this.items.get(position)).ayatCount + " ayat");
         surahHolder.numberText.setText(String.valueOf(((Surah)this.items.get(position)).number));
         // Stored on the holder, which onCreateViewHolder registers as the row view's click
         // listener.
         surahHolder.clickAction = new ClickAction(this, 2);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      switch(this.viewType) {
      case 0:
         // attachToRoot is false because RecyclerView attaches the row itself.
         View ayatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ayat, parent, false);
         AyatViewHolder ayatHolder = new AyatViewHolder(ayatView);
         ayatHolder.cardView = ayatView.findViewById(R.id.cvAyat);
         ayatHolder.container = ayatView.findViewById(R.id.cl_form_container);
         ayatHolder.bookmarkIcon = ayatView.findViewById(R.id.Icon);
         // The IDs do not follow the field names, for example shareIcon is bookmarkIC and
         // latinText is Arab; binding uses only the fields.
         ayatHolder.shareIcon = ayatView.findViewById(R.id.bookmarkIC);
         ayatHolder.numberText = ayatView.findViewById(R.id.title);
         ayatHolder.arabicText = ayatView.findViewById(R.id.subtitle);
         ayatHolder.latinText = ayatView.findViewById(R.id.Arab);
         ayatHolder.divider = ayatView.findViewById(R.id.Latin);
         ayatHolder.translationText = ayatView.findViewById(R.id.Art);
         return ayatHolder;
      default:
         View surahView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_surah, parent, false);
         SurahViewHolder surahHolder = new SurahViewHolder(surahView);
         surahHolder.cardView = surahView.findViewById(R.id.cvAyat);
         surahHolder.arabicText = surahView.findViewById(R.id.subtitle);
         surahHolder.latinText = surahView.findViewById(R.id.Arab);
         surahHolder.numberText = surahView.findViewById(R.id.nomor);
         surahHolder.infoText = surahView.findViewById(R.id.info);
         // The whole surah row is clickable through its holder, while verse rows respond only on
         // their two icons.
         surahView.setOnClickListener(surahHolder);
         return surahHolder;
      }
   }
}
