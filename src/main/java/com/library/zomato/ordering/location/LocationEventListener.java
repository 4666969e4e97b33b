/*
 * Receives the location lifecycle events a location source broadcasts: start, searching, a fix,
 * errors as string codes, settings resolution, stop and clear.
 */
package com.library.zomato.ordering.location;

import android.location.Location;

public interface LocationEventListener {
    void onLocationCleared();

    void onLocationError(String errorCode);

    void onLocationReceived2(Location location);

    void onLocationSearching();

    void onLocationStarted();

    void onLocationStopped();

    void onSettingsResolved();
}
