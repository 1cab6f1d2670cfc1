/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes it to
 * a QiblaCompass. Each event smooths the reading into persistent per-sensor arrays, then both
 * arrays are combined into a rotation matrix and the azimuth is taken from it. The event handler
 * synchronizes on the instance while it updates the shared arrays and computes the heading.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import asro.alquran.ArahKiblat;

public final class QiblaSensorListener implements SensorEventListener {
    public final SensorManager sensorManager;
    /**
     * Smoothed x, y, z values that persist between events; they start at zero and converge over
     * many events.
     */
    public final float[] accelValues;
    public final float[] magnetValues;
    /**
     * 3x3 buffer, reused for every event, that getRotationMatrix fills.
     */
    public final float[] rotationMatrix;
    public final float[] inclinationMatrix;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    /**
     * May be null, in which case headings are computed but not delivered.
     */
    public QiblaCompass listener;

    /**
     * getDefaultSensor returns null on devices that lack the sensor type, so either sensor field
     * can be null.
     */
    public QiblaSensorListener(ArahKiblat activity) {
        this.accelValues = new float[3];
        this.magnetValues = new float[3];
        this.rotationMatrix = new float[9];
        this.inclinationMatrix = new float[9];
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        synchronized (this) {
            // Low-pass filter the raw readings to steady the compass.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float[] fArr = this.accelValues;
                // Each new value is 0.97 of the old one plus about 0.03 of the reading; the two
                // weights add to about 1. For example, an old 0 and a reading of 9.8 give about
                // 0.294.
                fArr[0] = (fArr[0] * 0.97f) + (sensorEvent.values[0] * 0.029999971f);
                fArr[1] = (fArr[1] * 0.97f) + (sensorEvent.values[1] * 0.029999971f);
                fArr[2] = (fArr[2] * 0.97f) + (sensorEvent.values[2] * 0.029999971f);
            }
            if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float[] fArr2 = this.magnetValues;
                fArr2[0] = (fArr2[0] * 0.97f) + (sensorEvent.values[0] * 0.029999971f);
                fArr2[1] = (fArr2[1] * 0.97f) + (sensorEvent.values[1] * 0.029999971f);
                fArr2[2] = (fArr2[2] * 0.97f) + (sensorEvent.values[2] * 0.029999971f);
            }
            // getRotationMatrix returns false when the two vectors cannot give a matrix, and then
            // no heading is sent for this event.
            if (SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.accelValues, this.magnetValues)) {
                float[] fArr3 = new float[3];
                SensorManager.getOrientation(this.rotationMatrix, fArr3);
                // The azimuth in radians becomes degrees in the range 0 to 360; for example, -90
                // becomes (-90 + 360) % 360 = 270.
                float degrees = ((0.0f + (((float) Math.toDegrees(fArr3[0])) + 360.0f)) % 360.0f) + 0.0f;
                QiblaCompass qiblaCompass = this.listener;
                if (qiblaCompass != null) {
                    qiblaCompass.rotateNeedle(degrees);
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
