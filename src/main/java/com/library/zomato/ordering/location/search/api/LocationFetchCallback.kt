/*
 * Adapts a Retrofit lat/lng lookup to a ResourceCallback: a body whose status equals "success"
 * goes to onSuccess, and anything else becomes a generic try-again failure.
 */
package com.library.zomato.ordering.location.search.api

import com.application.zomato.R
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Response

class LocationFetchCallback(private val callback : ResourceCallback<in LocationFromLatLngResponse>) :
    APICallback<LocationFromLatLngResponse>() {

    override fun onFailureImpl(call: retrofit2.Call<LocationFromLatLngResponse>, t: Throwable) {
        // A cancelled call reports nothing, so a superseded lookup stays silent; the Throwable
        // itself is dropped in favour of a localized message.
        if (call.isCanceled().not()) {
            callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
        }
    }

    override fun onResponseImpl(
        call: retrofit2.Call<LocationFromLatLngResponse>,
        response: Response<LocationFromLatLngResponse>
    ) {
        val body = response.body()
        if (body != null && body.status == "success") {
            callback.onSuccess(body)
        } else {
            // Routing through onFailureImpl applies the same cancellation check to null bodies and
            // non-success statuses.
            onFailureImpl(call, Throwable(ResourceUtils.getString(R.string.error_try_again)))
        }
    }


}
