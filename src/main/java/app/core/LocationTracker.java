/*
 * Takes a one-off location snapshot during construction: it checks which providers are on, prefers
 * the network provider's last known fix, and falls back to GPS only when that gives none. Callers
 * read providerAvailable, lastLocation, latitude and longitude right after creating it. onBind
 * returns null, so it cannot be bound.
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Objects;

public final class LocationTracker extends Service implements LocationListener {
    public Location lastLocation;
    public LocationManager locationManager;
    public double latitude;
    public double longitude;
    public boolean gpsEnabled;
    public boolean providerAvailable = false;
    public final Activity activity;

    /**
     * Any exception, such as a SecurityException without location permission, is dropped. The
     * fields keep whatever was set before it: no location, coordinates 0.0, and providerAvailable
     * possibly already true.
     */
    public LocationTracker(Activity activity) {
        this.gpsEnabled = false;
        this.activity = activity;

        try {
            this.locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
            this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
            boolean networkEnabled = this.locationManager.isProviderEnabled("network");
            // providerAvailable only means some provider is on. It can be true while lastLocation
            // stays null when no enabled provider has a cached fix.
            if (this.gpsEnabled || networkEnabled) {
                this.providerAvailable = true;
                if (networkEnabled) {
                    // Updates arrive at most every 60 s or 100 m, until the first one, which ends
                    // them. The callbacks below ignore their values, so the fields never change
                    // after construction.
                    this.locationManager.requestLocationUpdates("network", 60000L, 100.0F, this);
                    LocationManager locationManager = this.locationManager;
                    if (locationManager != null) {
                        this.lastLocation = this.locationManager.getLastKnownLocation("network");
                        if (this.lastLocation != null) {
                            this.latitude = this.lastLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }

                // GPS is consulted only when the network provider is off or gave no fix.
                if (this.gpsEnabled && this.lastLocation == null) {
                    LocationManager locationManager = this.locationManager;
                    Objects.requireNonNull(locationManager);
                    locationManager.requestLocationUpdates("gps", 60000L, 100.0F, this);
                    locationManager = this.locationManager;
                    if (locationManager != null) {
                        this.lastLocation = this.locationManager.getLastKnownLocation("gps");
                        if (this.lastLocation != null) {
                            this.latitude = this.lastLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    public final void onLocationChanged(Location location) {
        // Ends updates from both providers, since this same listener was registered with each.
        this.locationManager.removeUpdates(this);
    }

    public final void onProviderDisabled(String s) {
    }

    public final void onProviderEnabled(String s) {
    }

    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }
}
