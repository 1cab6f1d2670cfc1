/*
 * Tests ArahKiblat and Doa. With the Jakarta fix, ArahKiblat stores a bearing of about 295.1
 * degrees in "kiblat_derajat" and stops its location updates after the first fix. Accelerometer
 * and magnetometer readings then set currentDegrees and turn compassImage to the bearing minus
 * that heading. With every provider off, the same value is stored and a dialog opens the system
 * settings. Doa shows one child per entry of R.array.doa.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import app.core.AppUtils;

public class KiblatDoaTest extends AppTest {

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        // Adding the sensor to the shadow SensorManager lets the activity find and register it.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        return sensor;
    }

    private static void feed(ArahKiblat compass, Sensor sensor, float... values) {
        // One reading is fed 400 times so the heading depends on that reading alone, whatever the
        // listener carries over between events.
        for (int i = 0; i < 400; i++) {
            compass.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
        }
    }

    @Test
    public void theBearingComesFromTheLocationAndSensorsTurnTheNeedle() {
        locatedInJakarta();
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);

        ArahKiblat compass = Robolectric.buildActivity(ArahKiblat.class).setup().get();
        // the location updates that the screen asks for end with the first fix
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The activity requested location updates.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        shadowOf(locations).simulateLocation(locations.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        // A simulated fix must make it remove every update listener.
        waitFor(() -> shadowOf(locations).getLocationUpdateListeners().isEmpty());
        float bearing = AppUtils.getPrefs(app).getFloat("kiblat_derajat", 0f);
        // The bearing from the Jakarta coordinates is expected within half a degree of 295.1.
        assertEquals(295.1f, bearing, 0.5f);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        assertTrue(shadowOf(sensors).hasListener(compass.sensorListener, magnetometer));

        // lying flat, magnetic north along the device's y axis: azimuth 0
        feed(compass, accelerometer, 0f, 0f, 9.8f);
        feed(compass, magnetometer, 0f, 20f, -40f);
        // The modulo accepts a heading reported as 360 as well as 0.
        assertEquals(0f, compass.currentDegrees % 360f, 1f);
        // magnetic north along x: the device faces west, azimuth 270
        feed(compass, magnetometer, 20f, 0f, -40f);
        assertEquals(270f, compass.currentDegrees, 1f);
        // the qibla icon turns to the bearing as seen from the way the device faces
        RotateAnimation qibla = (RotateAnimation) compass.compassImage.getAnimation();
        // mToDegrees is private, so it is read by reflection. A bearing of 295.1 and a heading of
        // 270 give about 25.1.
        assertEquals(bearing - 270f, ReflectionHelpers.<Float>getField(qibla, "mToDegrees"), 1f);
        assertEquals(View.VISIBLE, compass.compassImage.getVisibility());

        compass.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(compass.isFinishing());
    }

    @Test
    public void withoutALocationProviderTheDialogOpensTheSettings() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off, so no fix can arrive.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ArahKiblat compass = Robolectric.buildActivity(ArahKiblat.class).setup().get();
        // the Jakarta default stands in
        assertEquals(295.1f, AppUtils.getPrefs(app).getFloat("kiblat_derajat", 0f), 0.5f);
        // The dialog's OK button opens the system settings screen.
        latestDialog().findViewById(R.id.tombol_ok).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(compass).getNextStartedActivity().getAction());
    }

    @Test
    public void doaListsItsAyatWithTranslations() {
        Doa doa = Robolectric.buildActivity(Doa.class).setup().get();
        ViewGroup list = doa.findViewById(R.id.daftarDoa);
        // The list gets one child per string in R.array.doa.
        assertEquals(doa.getResources().getStringArray(R.array.doa).length, list.getChildCount());
        View first = list.getChildAt(0);
        // The first entry refers to QS. Al-Baqarah : 201, and its translation starts with "201. ".
        assertEquals("QS. Al-Baqarah : 201", ((TextView) first.findViewById(R.id.doaReferensi)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.doaTerjemah)).getText().toString().startsWith("201. "));
        assertTrue(((TextView) first.findViewById(R.id.doaLatin)).getText().length() > 0);
        assertTrue(((TextView) first.findViewById(R.id.doaArab)).getText().length() > 0);
    }
}
