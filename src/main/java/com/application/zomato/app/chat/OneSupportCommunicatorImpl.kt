/*
 * Supplies request parameters for the chat flows from the current location's locationParams, and
 * returns a new empty map when there is no current location or it has no parameters.
 */
package com.application.zomato.app.chat

import com.library.zomato.chat.RequestParamsProvider
import com.zomato.android.locationkit.utils.LocationHelper

class OneSupportCommunicatorImpl : RequestParamsProvider {
    override fun getRequestParams(): HashMap<String, String> {
        var locationParams: HashMap<String, String>? = null
        val currentLocation =
            LocationHelper.getCurrentLocation()

        if (currentLocation != null) {
            locationParams = currentLocation.locationParams
        }

        if (locationParams != null) {
            return locationParams
        }
        return hashMapOf<String, String>()
    }
}
