package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.request.Initiate2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.request.Verify2FARequest
import retrofit2.Call

/**
 * Each method returns an untyped Call<*>, and the implementation narrows it to a concrete response
 * type. Only init2FA requires a non-null request.
 */
interface Profile2FANetworkApi {

    fun init2FA(request: Initiate2FARequest): Call<*>

    fun verify2FA(request: Verify2FARequest?): Call<*>

    fun verifyEmailUpdate(request: Verify2FARequest?): Call<*>

    fun verifyMobileUpdate(request: Verify2FARequest?): Call<*>

    fun initEmailUpdate(request: Verify2FARequest?): Call<*>

    fun initMobileUpdate(request: Verify2FARequest?): Call<*>
}
