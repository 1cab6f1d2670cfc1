/*
 * Serves HalamanUtama in two roles. As a Task completion listener it is steered by requestType; as
 * the search view's close listener it restores the plain title bar and reloads the surah list.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import asro.alquran.HalamanUtama;
import asro.alquran.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class HalamanUtamaTaskListener implements OnCompleteListener, SearchView.OnCloseListener {
    public final HalamanUtama halamanUtama;
    public final int requestType;

    public HalamanUtamaTaskListener(HalamanUtama halamanUtama, int requestType) {
        this.requestType = requestType;
        this.halamanUtama = halamanUtama;
    }

    @Override
    public boolean onClose() {
        HalamanUtama halamanUtama = this.halamanUtama;
        halamanUtama.searchView.setBackgroundColor(ContextCompat.getColor(halamanUtama.getApplicationContext(), android.R.color.transparent));
        // The dp-to-px conversion for the zero margins uses halamanUtama.activity as its context.
        AppUtils.setViewMargins(halamanUtama.activity, halamanUtama.searchView, 0, 0);
        halamanUtama.findViewById(R.id.judul).setVisibility(View.VISIBLE);
        halamanUtama.loadSuratList();
        // false lets the SearchView collapse as usual.
        return false;
    }

    /**
     * Type 0 keeps the ReviewInfo from a successful request; a failed one leaves the previous
     * value in place. Any other type sends the app's task to the background whatever the task's
     * outcome, since every branch does the same.
     */
    public void onComplete(Task task) {
        HalamanUtama halamanUtama = this.halamanUtama;
        switch (this.requestType) {
            case 0:
                if (task.isSuccessful()) {
                    halamanUtama.reviewInfo = (ReviewInfo) task.getResult();
                }

                return;
            default:
                if (task.isSuccessful()) {
                    halamanUtama.moveTaskToBack(true);
                } else if (task.isComplete()) {
                    halamanUtama.moveTaskToBack(true);
                } else if (task.isCanceled()) {
                    halamanUtama.moveTaskToBack(true);
                } else {
                    halamanUtama.moveTaskToBack(true);
                }

        }
    }
}
