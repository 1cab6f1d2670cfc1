package asro.alquran;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.core.AppUtils;

/**
 * Shared by the tests: each starts with no dialog marked as shown and no adzan receiver kept, since
 * those are static and outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Context app;

    @Before
    public void resetDialogFlag() {
        AppUtils.dialogShown = false;
        AppUtils.adzanReceiver = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** Location permission and a GPS fix in Jakarta. */
    public void locatedInJakarta() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location jakarta = new Location(LocationManager.GPS_PROVIDER);
        jakarta.setLatitude(-6.2297465);
        jakarta.setLongitude(106.829518);
        shadowOf(locations).simulateLocation(jakarta);
    }

    /** Runs the main looper until the condition holds, for work that other threads post back. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The description text of the app's own dialog (AppUtils.showPermissionDialog). */
    public static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.teks)).getText().toString();
    }
}
