/*
 * Builds the doa list once in onCreate. Each reference is split on ":" into surah and ayat, which
 * fill the two placeholders of a join over the ayat, translation and surah tables. A matching row
 * inflates an item with the reference, the Arabic text in the bundled font, the Latin and the
 * translation. A reference with no match adds nothing.
 */
package asro.alquran;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import app.common.ClickListener;
import app.common.DatabaseAccess;

/**
 * Doa from the Qur'an: each "surat:ayat" of the array "doa" is shown with its Arabic text, Latin
 * and translation from the bundled database.
 */
public class Doa extends AppCompatActivity {
    public DatabaseAccess database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doa);
        Toolbar toolbar = findViewById(R.id.doaToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.doa);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ClickListener(this, 8));

        database = new DatabaseAccess(this);
        database.db = database.helper.getReadableDatabase();
        // The font is loaded once and shared by every row.
        Typeface arabicFont = ResourcesCompat.getFont(this, R.font.hurufhijaiyahconnected);
        ViewGroup list = findViewById(R.id.daftarDoa);
        for (String reference : getResources().getStringArray(R.array.doa)) {
            // A reference like "2:201" gives surah then ayat, in the order the two placeholders
            // expect.
            String[] parts = reference.split(":");
            // try-with-resources closes each cursor before the next reference is queried.
            try (Cursor cursor = database.db.rawQuery(
                    "select asro_ayat.arab,asro_ayat.latin,asro_id.terjemah,asro_surat.latin from asro_ayat "
                    + "inner join asro_id on asro_ayat.surat=asro_id.surat and asro_ayat.ayat=asro_id.ayat "
                    + "inner join asro_surat on asro_ayat.surat=asro_surat.no where asro_ayat.surat=? and asro_ayat.ayat=?",
                    parts)) {
                // Only the first row is read; an ayat missing from the database is skipped without
                // a view.
                if (cursor.moveToFirst()) {
                    // Inflating with attach false, then adding at the end, gives the row the
                    // list's layout params only once it is filled.
                    View row = getLayoutInflater().inflate(R.layout.item_doa, list, false);
                    ((TextView) row.findViewById(R.id.doaReferensi)).setText("QS. " + cursor.getString(3) + " : " + parts[1]);
                    TextView arabic = row.findViewById(R.id.doaArab);
                    arabic.setTypeface(arabicFont);
                    arabic.setText(cursor.getString(0));
                    ((TextView) row.findViewById(R.id.doaLatin)).setText(cursor.getString(1));
                    ((TextView) row.findViewById(R.id.doaTerjemah)).setText(cursor.getString(2));
                    list.addView(row);
                }
            }
        }
    }
}
