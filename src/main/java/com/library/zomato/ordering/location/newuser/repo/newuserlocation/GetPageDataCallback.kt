/*
 * Turns the callback-based location fetch into a result for a suspended coroutine by resuming the
 * stored continuation with a GetPageDataResponse. onSuccess builds a Success only when the fetch
 * succeeded, a location response exists and its status equals "success". In that case it copies
 * the page title, pin UI, map footer, address template with curated data, location and confirm
 * button out of the nested response. Any other outcome resumes with an Error.
 */
package com.library.zomato.ordering.location.newuser.repo.newuserlocation

import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.utils.createCuratedData
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.zomato.commons.network.ResourceCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Holds the continuation of one suspended caller, and each callback method resumes it, so one
 * instance serves one request.
 */
class GetPageDataCallback(private val continuation: Continuation<GetPageDataResponse>) :
    ResourceCallback<LocationFetchResult> {
    override fun onSuccess(responseWithError: LocationFetchResult) {
        val locationResponse = responseWithError.locationResponse
        // All three checks must hold, so a successful transport with a null body or a status of
        // "failed" goes to the Error branch.
        if (responseWithError.isSuccessful && (locationResponse != null) && (locationResponse.status == "success")) {
            // Fields stay null when any link in their chain is missing, only pageTitle falls back
            // to an empty string, and curatedData is built only when an address template exists.
            continuation.resume(GetPageDataResponse.Success(
                pageTitle = locationResponse.footerData?.title ?: "",
                mapData = GetPageDataResponse.Success.MapData(
                    header = locationResponse.uiData?.locationData?.pinLocationInfoUI?.header,
                    startIcon = locationResponse.uiData?.locationData?.pinLocationInfoUI?.leftIcon,
                    title = locationResponse.uiData?.locationData?.pinLocationInfoUI?.title,
                    subtitle = locationResponse.uiData?.locationData?.pinLocationInfoUI?.subtitle,
                    endButton = locationResponse.uiData?.locationData?.pinLocationInfoUI?.rightButton,
                    footer = locationResponse.uiData?.locationData?.locationMapFooter,
                    latLng = locationResponse.location?.latLng,
                    headerGradient = locationResponse.uiData?.locationData?.pinLocationInfoUI?.gradientColorData),
                addressData = GetPageDataResponse.Success.AddressData(
                    header = locationResponse.addressFormHeader,
                    template = locationResponse.location?.addressTemplate,
                    curatedData = locationResponse.location?.addressTemplate?.let { createCuratedData(
                        it,
                        null
                    ) },
                    false,),
                location = locationResponse.location,
                confirmButton = locationResponse.uiData?.locationData?.confirmButton
            ))
        } else {
            // The error code arrives as text, so toIntOrNull turns "404" into 404 but non-numeric
            // text such as "E12" into null.
            continuation.resume(GetPageDataResponse.Error(errorCode = responseWithError.errorCode?.toIntOrNull(), errorMessage = responseWithError.errorMessage))
        }
    }

    override fun onFailure(throwable: Throwable?) {
        // The throwable is dropped, so the caller gets an Error with default fields and cannot
        // tell a thrown failure from an unsuccessful response.
        continuation.resume(GetPageDataResponse.Error())
    }

}
