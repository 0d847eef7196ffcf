/*
 * onStartCommand checks permission, then on its first run registers this listener with every
 * enabled provider and seeds the preferences with the freshest last known fix. A non-null
 * locationManager marks that registration as done, so later start commands do nothing more.
 * onLocationChanged writes each fix, and onDestroy unregisters.
 */
package com.welneLia.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

/**
 * Keeps the device's current location in the "curLat" / "curLong" preferences (as text), which
 * the zone, home and map screens wait for. It writes the last known location at once, then
 * every update from the location providers until the service is stopped.
 */
public class LocationNotifyService extends Service implements LocationListener {

    /**
     * A provider sends updates no more often than once a minute, and only after the device has
     * moved at least 50 metres.
     */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 50;

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Either permission is enough. With neither, the service stops, and START_NOT_STICKY keeps
        // the system from restarting it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Guards against a second start registering the listener again.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location best = null;
            // Only enabled providers are listed; with none, nothing is registered or written.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // The newest fix wins. For example, a GPS fix ten minutes old loses to a network
                // fix one minute old.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
                // Callbacks run on the main looper, so preference writes happen on the main
                // thread.
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
            }
            if (best != null) {
                onLocationChanged(best);
            }
        }
        // START_STICKY has the system restart the service after it is killed; the intent is not
        // read, so a null one is harmless.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // apply writes in the background. The values are stored as text, so readers must parse
        // them.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("curLat", String.valueOf(location.getLatitude()))
                .putString("curLong", String.valueOf(location.getLongitude()))
                .apply();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Null when the service stopped on the permission check, since nothing was registered
            // then.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
