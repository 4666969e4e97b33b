/*
 * Callback contract for location updates: start, stop and each reported location, which may be
 * null.
 */
package com.calvizo.calvizoCommonsKit.common.models

import android.location.Location

interface LocationUpdateListener {
    fun onStart()
    fun onStop()
    fun onLocationChanged(location: Location?)
}
