/*
 * Retrofit endpoint that posts the calling app's data and suspends until the parsed consent page
 * arrives.
 */
package com.application.zomato.loginConsent

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginConsentService {
    @POST("/gw/login-with-zomato/get-consent")
    suspend fun fetchConsentPage(@Body callingAppData : CallingAppData) : LoginConsentPageData
}
