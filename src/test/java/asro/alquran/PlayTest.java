/*
 * Drives the home activity's Play review and in-app update paths, using Play Core's fake managers
 * put into HalamanUtama's fields after setup. On back, a review that is ready is launched before
 * the task moves back. Without one, the first back collapses an open search view and the next
 * moves the task back. The activity never finishes. waitFor is used wherever a result arrives
 * through a task listener rather than at once.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.core.HalamanUtamaTaskListener;

public class PlayTest extends AppTest {

    private HalamanUtama start() {
        return Robolectric.buildActivity(HalamanUtama.class).setup().get();
    }

    /**
     * Sends only the key-down event, straight to onKeyDown.
     */
    private static void back(HalamanUtama home) {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backWithAReviewReadyLaunchesItThenMovesTheTaskBack() {
        HalamanUtama home = start();
        FakeReviewManager reviews = new FakeReviewManager(home);
        home.reviewManager = reviews;
        // The fake request's completion goes to HalamanUtamaTaskListener with 0. The test waits
        // until home.reviewInfo is set before pressing back.
        reviews.requestReviewFlow().addOnCompleteListener(new HalamanUtamaTaskListener(home, 0));
        waitFor(() -> home.reviewInfo != null);
        back(home);
        waitFor(() -> shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backWithoutAReviewMovesBackAtOnceAndNeverFinishes() {
        HalamanUtama home = start();
        // With the search view expanded, the first back only collapses it and must not move the
        // task.
        home.searchView.setIconified(false);
        back(home);
        assertTrue(home.searchView.isIconified());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        back(home);
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void anAvailableUpdateStartsTheFlowAndADownloadedOneOffersToInstall() {
        HalamanUtama home = start();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        // Offers an update with version code 2; checkUpdate must then bring up the fake's
        // confirmation dialog.
        updates.setUpdateAvailable(2);
        home.updateManager.appUpdateManager = updates;
        home.updateManager.checkUpdate();
        waitFor(updates::isConfirmationDialogVisible);

        // The fake is walked through accept, download start and completion. The activity must then
        // show its own dialog whose OK button reads "Pasang", and clicking it must reach the
        // fake's install splash.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        TextView install = latestDialog().findViewById(R.id.tombol_ok);
        assertEquals("Pasang", install.getText().toString());
        install.performClick();
        waitFor(updates::isInstallSplashScreenVisible);
    }

    @Test
    public void aCancelledUpdateSaysSo() {
        HalamanUtama home = start();
        // Request code 202 with RESULT_CANCELED must produce the cancellation toast; null data is
        // accepted.
        home.onActivityResult(202, Activity.RESULT_CANCELED, null);
        assertEquals("Pembaruan telah dibatalkan", ShadowToast.getTextOfLatestToast());
    }
}
