/*
 * Base activity that listens for location fetches from LocationHelper between onPostCreate and
 * onDestroy. It calls onLocationReady for each successful fetch while the activity is not
 * destroyed. Fetch failures are ignored, and subclasses cannot override that.
 */
package com.zomato.android.zcommons.tabbed.home.base

import android.os.Bundle
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.utils.LocationHelper

abstract class LocationActivity : ZToolBarActivityWithAeroBar(), LocationFetchListener {

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        LocationHelper.getInstance().getLocationListeners().addListener(this)
    }

    /**
     * Unregisters before super.onDestroy, matching the registration made in onPostCreate.
     */
    override fun onDestroy() {
        LocationHelper.getInstance().getLocationListeners().removeListener(this)
        super.onDestroy()
    }

    final override fun onLocationFetchFailed() {}

    override fun onLocationFetched(zomatoLocation: ZomatoLocation) {
        if (!isDestroyed) {
            onLocationReady()
        }
    }

    abstract fun onLocationReady()
}
