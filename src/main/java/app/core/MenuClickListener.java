/*
 * Opens a Halaman screen for one surah when a view is clicked. The surah number goes in the surat
 * extra and tandaText in the tanda extra.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import asro.alquran.Halaman;
import asro.alquran.HalamanUtama;

public final class MenuClickListener implements View.OnClickListener {
    public final HalamanUtama halamanUtama;
    public final String tandaText;
    public final int suratNumber;
    public final int mode;

    public MenuClickListener(HalamanUtama halamanUtama, int suratNumber, String tandaText, int mode) {
        this.mode = mode;
        this.halamanUtama = halamanUtama;
        this.suratNumber = suratNumber;
        this.tandaText = tandaText;
    }

    public final void onClick(View view) {
        String tandaText = this.tandaText;
        int suratNumber = this.suratNumber;
        HalamanUtama halamanUtama = this.halamanUtama;
        // Both branches start the same intent, so mode does not change the result. The intent is
        // built from halamanUtama.activity as its context.
        switch (this.mode) {
            case 0:
                halamanUtama.startActivity((new Intent(halamanUtama.activity, Halaman.class)).putExtra("surat", suratNumber).putExtra("tanda", tandaText));
                return;
            default:
                halamanUtama.startActivity((new Intent(halamanUtama.activity, Halaman.class)).putExtra("surat", suratNumber).putExtra("tanda", tandaText));
        }
    }
}
