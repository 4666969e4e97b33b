/*
 * Declares the Retrofit endpoints for the two-factor challenge and for verified email and mobile
 * changes. Every method is a POST whose @Url argument is an absolute URL, which replaces the
 * client's base URL. The request is the body. Callers take the URLs from the companion constants,
 * as Profile2FARepoImpl does, and get back an unexecuted Call.
 */
package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.request.Initiate2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.request.Verify2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.library.zomato.commonskit.CommonsKitHelper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface Profile2FAService {

    @POST
    fun initEmailUpdate(@Url url: String, @Body request: Verify2FARequest?): Call<Initiate2FAResponse>

    @POST
    fun verify2FA(@Url url: String, @Body request: Verify2FARequest?): Call<Verify2FAResponse>

    /**
     * Only the challenge initiation takes an Initiate2FARequest; every other endpoint takes a
     * Verify2FARequest.
     */
    @POST
    fun init2FA(@Url url: String, @Body request: Initiate2FARequest?): Call<Initiate2FAResponse>

    @POST
    fun verifyEmailUpdate(@Url url: String, @Body request: Verify2FARequest?): Call<Verify2FAResponse>

    @POST
    fun verifyMobileUpdate(@Url url: String, @Body request: Verify2FARequest?): Call<Verify2FAResponse>

    @POST
    fun initMobileUpdate(@Url url: String, @Body request: Verify2FARequest?): Call<Initiate2FAResponse>

    /**
     * The host is read once, when the companion is first used, so a host that changes later is not
     * seen by these URLs.
     */
    companion object {
        // Full endpoint URLs, built on the configured API host
        private val API_HOST_URL = CommonsKitHelper.getApiHost()
        // Paths are appended with no separator, so the host must end with "/" or the URL becomes
        // malformed.
        val authInitPath = API_HOST_URL + "gw/user/auth/verification/init"
        val authVerifyPath = API_HOST_URL + "gw/user/auth/verification/verify"
        val emailUpdateInitPath = API_HOST_URL + "gw/user/email/update/init"
        val emailUpdateVerifyPath = API_HOST_URL + "gw/user/email/update/verify"
        val mobileUpdateInitPath = API_HOST_URL + "gw/user/mobile/update/init"
        val mobileUpdateVerifyPath = API_HOST_URL + "gw/user/mobile/update/verify"
    }
}
