/*
 * Handles two Halaman events: a navigation callback that finishes the screen, and the closing of
 * its search view, which undoes the search layout and reloads the verses.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import asro.alquran.Halaman;
import asro.alquran.R;

public final class HalamanCloseCallback implements SearchView.OnCloseListener, NavigationCallback {
    public final Halaman halaman;

    public HalamanCloseCallback(Halaman halaman) {
        this.halaman = halaman;
    }

    /**
     * Back, once the interstitial flow is over, finishes the screen.
     */
    @Override
    public void onNavigate() {
        this.halaman.finish();
    }

    @Override
    public boolean onClose() {
        Halaman halaman = this.halaman;
        halaman.searchView.setBackgroundColor(ContextCompat.getColor(halaman.getApplicationContext(), android.R.color.transparent));
        AppUtils.setViewMargins(halaman, halaman.searchView, 0, 0);
        halaman.findViewById(R.id.judul).setVisibility(View.VISIBLE);
        // currentSurah is static on Halaman, so the reload shows whichever surah was last stored
        // there.
        Halaman.loadVerses(Halaman.currentSurah);
        // false lets the SearchView collapse as usual.
        return false;
    }
}
