/*
 * Builds a resolve request from a reference id and the current location, then enqueues it
 * asynchronously behind a callback wrapper.
 */
package com.library.zomato.ordering.sharing.resolve

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.locationkit.utils.LocationHelper

class LinkResolveApiCaller {
    @JvmField
    val apiService: LinkResolveService =
        CommonsKitHelper.createService(LinkResolveService::class.java)

    fun callApi(refId: String, callback: ResolveSuccessListener) {
        // Location is null when no current location is available.
        val location = LocationHelper.getCurrentLocation()?.locationParamsRaw
        val call = apiService.resolveLink(LinkResolveRequest(refId,location))
        call.enqueue(LinkResolveCallback(callback))
    }
}
