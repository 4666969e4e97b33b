package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.request.Initiate2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.request.Verify2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import retrofit2.Call

/**
 * Init calls return Initiate2FAResponse and verify calls Verify2FAResponse. Only init2FA requires a
 * non-null request.
 */
interface Profile2FANetworkApi {

    fun init2FA(request: Initiate2FARequest): Call<Initiate2FAResponse>

    fun verify2FA(request: Verify2FARequest?): Call<Verify2FAResponse>

    fun verifyEmailUpdate(request: Verify2FARequest?): Call<Verify2FAResponse>

    fun verifyMobileUpdate(request: Verify2FARequest?): Call<Verify2FAResponse>

    fun initEmailUpdate(request: Verify2FARequest?): Call<Initiate2FAResponse>

    fun initMobileUpdate(request: Verify2FARequest?): Call<Initiate2FAResponse>
}
