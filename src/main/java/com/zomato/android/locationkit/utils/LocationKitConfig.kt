package com.zomato.android.locationkit.utils

import com.zomato.android.locationkit.fetcher.LocationHost

/**
 * The location kit's set-up; [instance] is null until LocationHelper.init has run.
 */
class LocationKitConfig(val host: LocationHost) {
    companion object {
        @JvmStatic
        var instance: LocationKitConfig? = null
    }
}
