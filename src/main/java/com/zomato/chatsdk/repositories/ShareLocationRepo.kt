/*
 * Fetches a location image for a conversation through LocationService and turns every outcome into
 * a ChatCoreBaseResponse. getLocationImage runs the call through executeApiCall from
 * ChatSDKBaseRepo. It accepts the result only when the body reports success and carries a
 * non-empty url; otherwise it logs and returns an internal-error response.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.network.service.LocationService
import com.zomato.chatsdk.utils.helpers.ErrorLogger

class ShareLocationRepo(val locationService: LocationService) :
    ChatSDKBaseRepo() {

    // Location endpoint, joined to the base url when one is set
    private val locationApiUrl: String
        get() {
            val prefix = ApiConstants.baseUrl
            return if (prefix == "") "user/users/location"
            else arrayOf(prefix, "user/users/location").joinToString("/")
        }

    suspend fun getLocationImage(
        latitude: Double,
        longitude: Double,
        conversationId: String
    ): ChatCoreBaseResponse<LocationImageResponse> {
        try {
            val result =
                executeApiCall {
                    locationService.fetchLocationImage(
                        locationApiUrl,
                        latitude,
                        longitude,
                        conversationId
                    )
                }
            // A body with success true but a null or empty url is still rejected.
            if (result.body?.success == true && !result.body?.url.isNullOrEmpty()) {
                ErrorLogger.logResponse(result)
                return result
            } else {
                // Throwing sends rejected responses into the same catch as call exceptions, so
                // both are logged and wrapped alike.
                throw Exception(result.toString())
            }
        } catch (e: Exception) {
            ErrorLogger.log(locationApiUrl, e)
            return ChatCoreBaseResponse.internalError(e.toString())
        }
    }
}
