/*
 * Relays location kit callbacks to LocationManager2.locationListener: a fix goes to
 * onLocationChanged, an error becomes a failure notice, and a timeout stops updates. Every such
 * relay is dropped silently when locationListener is null. Settings resolution opens location
 * search instead, and the context comes from OrderingActions.instance.
 */
package com.library.zomato.ordering.location.gps

import android.app.Activity
import android.content.Context
import android.location.Location
import com.library.zomato.ordering.location.LocationManager2
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.library.zomato.ordering.init.OrderingActions

internal class ZomatoDeviceLocationCommunicator : LocationCommunicator {

    override fun onError(errorMessage: String?) {
        // The message is passed through unchanged, null included, together with a fixed false
        // flag.
        LocationManager2.locationListener?.notifyLocationFailure(false, errorMessage)
    }

    override fun onLocationReceived(location: Location) {
        location.run {
            LocationManager2.locationListener?.onLocationChanged(this)
        }
    }

    override fun onFetchStarted() {
        // Nothing here for now
    }

    override fun onSettingsResolutionRequired(activity: Activity) {
        // Nothing opens when OrderingActions.instance is null. Otherwise a plain location search starts from the
        // given activity, tagged NO_LOCATION, with current location and saved addresses hidden.
        OrderingActions.instance?.run {
            activity.run {
                val config = LocationSearchActivityStarterConfig(
                    isAddressFlow = false,
                    source = LocationSearchSource.NO_LOCATION,
                    showDetectCurrentLocation = false,
                    showUserAddresses = false
                )

                openLocationSearch(this, config)
            }
        }
    }

    override fun onSettingsFailed() {
        LocationManager2.locationListener?.run {
            // A failed settings check is reported to each entry of listeners through
            // onSettingsResolved. No separate failure callback is made here.
            listeners.forEach {
                it.onSettingsResolved()
            }
        }
    }

    override fun onLocationTimeout() {
        // A timeout only stops updates; no failure notice reaches the listener.
        LocationManager2.locationListener?.stopUpdates()
    }

    override fun getContext(): Context? {
        // Null whenever OrderingActions.instance is null.
        return OrderingActions.instance?.getAppContext()
    }
}
