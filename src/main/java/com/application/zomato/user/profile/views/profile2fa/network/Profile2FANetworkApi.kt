package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.request.Initiate2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.request.Verify2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.zomato.commons.network.Resource
import retrofit2.Call
import retrofit2.await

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

    /** Checks the OTP of the two-factor challenge (Profile2FAVM.verifySFA). */
    suspend fun verifySFA(otp: String, hash: String): Resource<Verify2FAResponse?> =
        resourceOf(verify2FA(Verify2FARequest(otp = otp, hash = hash)))

    /** Checks the OTP sent to the new phone number. */
    suspend fun updatePhone(otp: String?, hash: String): Resource<Verify2FAResponse?> =
        resourceOf(verifyMobileUpdate(Verify2FARequest(otp = otp, hash = hash)))

    /** Checks the OTP sent to the new email address. */
    suspend fun updateEmail(otp: String?, email: String?, hash: String): Resource<Verify2FAResponse?> =
        resourceOf(verifyEmailUpdate(Verify2FARequest(otp = otp, hash = hash, email = email)))

    /** Sends an OTP to the new phone number (isd code, number). */
    suspend fun initiatePhone(isdCode: Int, phone: String, hash: String): Resource<Initiate2FAResponse?> =
        resourceOf(initMobileUpdate(Verify2FARequest(hash = hash, number = phone, isdCode = isdCode)))

    /** Sends an OTP to the new email address. */
    suspend fun initiateEmail(email: String?, hash: String): Resource<Initiate2FAResponse?> =
        resourceOf(initEmailUpdate(Verify2FARequest(hash = hash, email = email)))

    /** Starts the two-factor challenge for the entity ("email"/"phone"); makeCall asks for a voice call. */
    suspend fun initiateSFA(makeCall: Boolean?, messageUuid: String?, entity: String): Resource<Initiate2FAResponse?> =
        resourceOf(init2FA(Initiate2FARequest(messageUUID = messageUuid, makeCall = makeCall, entity = entity)))
}

/** A successful body is SUCCESS; an HTTP or network failure is ERROR with its message. */
private suspend fun <T : Any> resourceOf(call: Call<T>): Resource<T?> =
    try {
        Resource.success(call.await())
    } catch (e: Exception) {
        Resource.error(e.message)
    }
