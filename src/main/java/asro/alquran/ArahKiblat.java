/*
 * Computes the qibla bearing once in onCreate, from the tracker's last location or the default
 * coordinates, and stores it before any dialog. The sensor listener gets accelerometer and
 * magnetometer readings only between onResume and onPause. The back key runs the ad manager's
 * interstitial with a QiblaCompass as its listener, and the screen's ads are destroyed with it.
 */
package asro.alquran;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.AdManager;
import app.core.AppUtils;
import app.core.LocationTracker;
import app.core.QiblaCompass;
import app.core.QiblaSensorListener;
import app.wrapper.TaggedDelegate;

/**
 * Qibla compass: the needle follows the device's azimuth, and the compass image points to the
 * Kaaba from the stored bearing "kiblat_derajat".
 */
public class ArahKiblat extends AppCompatActivity {
    /**
     * The Kaaba's position in decimal degrees, with north and east positive, is the target of
     * every bearing.
     */
    public static final double KAABA_LATITUDE = 21.4225;
    public static final double KAABA_LONGITUDE = 39.8262;
    public float currentDegrees = 0f;
    public ImageView arrowImage;
    public ImageView compassImage;
    public QiblaSensorListener sensorListener;
    public AdManager adManager;

    /**
     * The initial great-circle bearing from the given place to the Kaaba, in degrees from north,
     * 0 to 360.
     */
    public static float qiblaBearing(double latitude, double longitude) {
        double from = Math.toRadians(latitude);
        double to = Math.toRadians(KAABA_LATITUDE);
        double deltaLongitude = Math.toRadians(KAABA_LONGITUDE - longitude);
        // atan2 of the east and north parts of the initial heading. For the Jakarta default,
        // deltaLongitude is about -67.0 degrees, and the result is about -64.8.
        double bearing = Math.toDegrees(Math.atan2(Math.sin(deltaLongitude) * Math.cos(to),
                Math.cos(from) * Math.sin(to) - Math.sin(from) * Math.cos(to) * Math.cos(deltaLongitude)));
        // atan2 gives -180 to 180, and adding 360 then taking the remainder moves negatives into
        // range, e.g. -64.8 becomes 295.2.
        return (float) ((bearing + 360.0) % 360.0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arah_kiblat);
        Toolbar toolbar = findViewById(R.id.kiblatToolbar);
        toolbar.setTitle(R.string.arah_kiblat);
        setSupportActionBar(toolbar);
        arrowImage = findViewById(R.id.panah);
        compassImage = findViewById(R.id.kompas);

        // The Jakarta default used elsewhere stands in when there is no fix.
        double latitude = -6.2297465;
        double longitude = 106.829518;
        // lastLocation is read right after the tracker is built; when it is null the default
        // coordinates stay.
        LocationTracker locationTracker = new LocationTracker(this);
        if (locationTracker.lastLocation != null) {
            latitude = locationTracker.lastLocation.getLatitude();
            longitude = locationTracker.lastLocation.getLongitude();
        }
        // The bearing is stored whether or not location is on, so the compass has a value even
        // when the dialog below appears.
        AppUtils.getPrefs(this).edit().putFloat("kiblat_derajat", qiblaBearing(latitude, longitude)).apply();
        if (!locationTracker.providerAvailable) {
            AppUtils.showPermissionDialog(this, "Lokasi Tidak Aktif", "Agar arah kiblat sesuai dengan lokasi Anda, silahkan aktifkan lokasi di pengaturan perangkat.\n\nJakarta, Indonesia adalah lokasi standar arah kiblat.", View.TEXT_ALIGNMENT_TEXT_START, "Nanti Saja", "Pengaturan", new TaggedDelegate(this, 19));
        }

        sensorListener = new QiblaSensorListener(this);
        // The output is attached in onCreate, before onResume registers the sensors.
        sensorListener.listener = new QiblaCompass(this);
        adManager = new AdManager(this, this);
        adManager.loadAdsAfterConsent(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either sensor may be absent on a device, so each one is registered only if present, at
        // game rate.
        if (sensorListener.accelerometer != null) {
            sensorListener.sensorManager.registerListener(sensorListener, sensorListener.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (sensorListener.magnetometer != null) {
            sensorListener.sensorManager.registerListener(sensorListener, sensorListener.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        // One unregister call removes the listener from both sensors, so no readings arrive while
        // the screen is paused.
        sensorListener.sensorManager.unregisterListener(sensorListener);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        adManager.destroyAds(true);
        super.onDestroy();
    }

    /**
     * Back runs the interstitial flow; QiblaCompass finishes the screen once it is over.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A fresh QiblaCompass is set on every press. Returning true consumes the key, so
            // default back handling does not close the screen before the ad.
            adManager.eventListener = new QiblaCompass(this);
            adManager.showInterstitial();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
