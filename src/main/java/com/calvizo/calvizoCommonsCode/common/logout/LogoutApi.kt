package com.calvizo.calvizoCommonsCode.common.logout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The quick-delivery logout call (QuickDeliveryLibCommunicatorImpl.logout runs it through LogoutRepo).
 */
interface LogoutApi {
    // path from the method's name (a guess)
    @POST("v2/services/logout/")
    suspend fun logout(@Body body: LogoutRequest): LogoutResponse
}

/**
 * Body of the logout call. Guess: the list the caller passes (empty today) goes under its field
 * name in ConfigApi's snake_case style.
 */
data class LogoutRequest(
    @SerializedName("tokens") @Expose val tokens: List<String>
)
