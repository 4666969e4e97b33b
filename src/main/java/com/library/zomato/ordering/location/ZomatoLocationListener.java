/*
 * Bridges Play services connection and settings callbacks and platform location updates to a list
 * of LocationEventListener observers, and keeps its shared state in static fields of
 * LocationManager2. A connection failure, or a settings result that allows it, leads
 * LocationManager2 to start updates. A received fix is cached in preferences, sets the accuracy
 * level and is broadcast, and then this listener unregisters itself, so each registration yields
 * one update. stopUpdates and restartUpdates reset the shared last coordinates and city id and
 * tell observers that updates stopped or started.
 */
package com.library.zomato.ordering.location;

import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.util.ArrayList;
import java.util.Iterator;

import com.library.zomato.ordering.init.OrderingActions;

public class ZomatoLocationListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultCallback, com.google.android.gms.location.LocationListener {
    public double latitude;
    /**
     * Observers are added and removed directly through this public list; every notification
     * iterates it in insertion order, so a listener added twice is notified twice.
     */
    public ArrayList<LocationEventListener> listeners = new ArrayList<>();
    /**
     * Only read by restartUpdates, which does nothing while this is false.
     */
    public boolean locationRequested = false;
    public double longitude;

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    /**
     * Builds a settings request that always shows the dialog, with priority 102, a 50000 ms
     * interval and a 2000 ms fastest interval.
     */
    public ZomatoLocationListener() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.setAlwaysShow(true);
        LocationRequest request = LocationRequest.create();
        request.setPriority(102);
        request.setInterval(50000L);
        request.setFastestInterval(2000L);
        builder.addLocationRequest(request);
        builder.build();
    }

    /**
     * Resets the shared state to accuracy level 1 with zeroed coordinates and city id, detaches
     * this from the platform manager if one exists, swallowing any exception, and notifies every
     * observer that updates stopped.
     */
    public final void stopUpdates() {
        LocationManager2.accuracyLevel = 1;
        LocationManager2.lastLatitude = 0.0;
        LocationManager2.lastLongitude = 0.0;
        LocationManager2.cityId = 0;
        if (LocationManager2.locationManager != null) {
            try {
                LocationManager2.locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                e.toString();
            } catch (Exception e) {
                e.toString();
            }
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LocationEventListener) it.next()).onLocationStopped();
        }
    }

    /**
     * Resets the same shared fields with accuracy level 0 and notifies observers, but only after a
     * request was made; it does not register for updates itself.
     */
    public final void restartUpdates() {
        if (this.locationRequested) {
            LocationManager2.accuracyLevel = 0;
            LocationManager2.lastLatitude = 0.0;
            LocationManager2.lastLongitude = 0.0;
            LocationManager2.cityId = 0;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((LocationEventListener) it.next()).onLocationStarted();
            }
        }
    }

    /**
     * bool is unboxed, so it must not be null. When true the accuracy level changes before
     * listeners get the error code.
     */
    public final void notifyLocationFailure(Boolean bool, String errorCode) {
        if (bool.booleanValue()) {
            LocationManager2.accuracyLevel = 5;
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LocationEventListener) it.next()).onLocationError(errorCode);
        }
    }

    /**
     * Returns early on devices that lack all three location hardware features; exceptions are
     * logged, not rethrown.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        try {
            PackageManager packageManager = OrderingActions.getInstance().getAppContext().getPackageManager();
            if (!packageManager.hasSystemFeature("android.hardware.location")
                    && !packageManager.hasSystemFeature("android.hardware.location.gps")
                    && !packageManager.hasSystemFeature("android.hardware.location.network")) {
                return;
            }
            throw null;
        } catch (SecurityException e) {
            com.zomato.commons.logging.ExceptionLogger.logException(e);
            e.toString();
        } catch (Exception e) {
            com.zomato.commons.logging.ExceptionLogger.logException(e);
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed Play services connection falls back to LocationManager2 starting updates
        // itself.
        LocationManager2.INSTANCE.startLocationUpdates();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A null location skips caching and notification but still unregisters below.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            // Coordinates are stored as decimal strings under lat1 and lon1, so latitude 12.5
            // becomes "12.5".
            BasePreferencesManager.putString("lat1", "" + this.latitude);
            BasePreferencesManager.putString("lon1", "" + this.longitude);
            DelayedLocationTask delayedLocationTask = LocationManager2.fetchTask;
            if (delayedLocationTask != null) {
                // Tells the pending delayed fetch task not to notify; observers get this fix
                // directly below.
                delayedLocationTask.setShouldNotify(false);
            }
            // Accuracy becomes 6 when a city id is already known and 5 when cityId is still 0.
            LocationManager2.accuracyLevel = 6;
            if (LocationManager2.cityId == 0) {
                LocationManager2.accuracyLevel = 5;
            }
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((LocationEventListener) it.next()).onLocationReceived2(location);
            }
        }
        // Unregisters after any callback, so later fixes need a new registration.
        LocationManager locationManager = LocationManager2.locationManager;
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                e.toString();
            } catch (Throwable th) {
                com.zomato.commons.logging.ExceptionLogger.logException(th);
            }
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    /**
     * Dispatches on the settings status code: 0 starts updates, 6 reports settings resolved and may
     * restart updates, 8502 reports "locationSettingsInadequate"; other codes produce no callback.
     */
    @Override
    public final void onResult(Result result) {
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) result;
        int statusCode = locationSettingsResult.getStatus().getStatusCode();
        if (statusCode == 0) {
            LocationManager2.INSTANCE.startLocationUpdates();
        } else if (statusCode != 6) {
            if (statusCode == 8502) {
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ((LocationEventListener) it.next()).onLocationError("locationSettingsInadequate");
                }
            }
        } else {
            // Observers learn the settings were resolved before the mode check decides whether to
            // restart updates.
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((LocationEventListener) it.next()).onSettingsResolved();
            }
            try {
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                // Restarts updates only when the secure location_mode setting reads 1; a missing
                // setting throws and is logged by the generic catch.
                if (Settings.Secure.getInt(OrderingActions.getInstance().getAppContext().getContentResolver(), "location_mode") == 1) {
                    LocationManager2.INSTANCE.startLocationUpdates();
                }
            } catch (IntentSender.SendIntentException ignored) {
            } catch (Exception e) {
                com.zomato.commons.logging.ExceptionLogger.logException(e);
            }
        }
    }
}
