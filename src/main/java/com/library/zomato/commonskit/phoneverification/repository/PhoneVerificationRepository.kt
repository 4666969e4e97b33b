/*
 * Runs each PhoneVerificationApiService call on Dispatchers.IO and turns the HTTP result into a
 * Resource. A successful status with a body is unwrapped from its Container and handed to
 * toResource, which still reports an error when the payload's isSuccess is not true. Any other
 * status yields Resource.error carrying whatever body was parsed. Exceptions from the call are
 * caught and returned as null, so callers must treat null as a failed request, separate from an
 * error Resource.
 */
package com.library.zomato.commonskit.phoneverification.repository

import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.UpdateProfileNameResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.library.zomato.commonskit.phoneverification.network.PhoneVerificationApiService
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneVerificationRepository(private val phoneVerificationApiService: PhoneVerificationApiService) {

    /**
     * The request's fields are read inside with(request), and the version map is sent as query
     * parameters.
     */
    suspend fun verifyPhone(request: VerifyPhoneRequest): Resource<VerifyPhoneResponse>? = withContext(Dispatchers.IO) {
        try {
            with(request) {
                val response =
                    phoneVerificationApiService.verifyPhone(
                        verificationType = verificationType,
                        phone = phone,
                        countryID = countryId,
                        resId = resId,
                        packageName = packageName,
                        currentLocation = NetworkUtils.getVersionMap()
                    )

                when {
                    // A 2xx status can still come with a null body; that case falls to the error
                    // branch with null data and a null message.
                    response.isSuccessful && response.body() != null -> {
                        // If the container holds no response, this non-null cast throws, and the
                        // catch below returns null.
                        toResource((response.body() as VerifyPhoneResponse.Companion.Container).response as VerifyPhoneResponse)
                    }
                    else -> Resource.error(
                        data = response.body()?.response,
                        message = response.body()
                            ?.response
                            ?.message
                    )
                }
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    /**
     * Follows the same flow as verifyPhone, sending the code with its requestId.
     */
    suspend fun verifyCode(verificationCode: String, requestId: String): Resource<VerifyCodeResponse>? = withContext(Dispatchers.IO) {
        try {
            val response =
                phoneVerificationApiService.checkPhoneVerification(
                        verificationCode = verificationCode,
                        requestId = requestId,
                        currentLocation = NetworkUtils.getVersionMap()
                )
            when {
                response.isSuccessful && response.body() != null ->
                    toResource((response.body() as VerifyCodeResponse.Companion.Container).response as VerifyCodeResponse)
                else -> Resource.error(
                    data = response.body()?.response,
                    message = response.body()
                        ?.response
                        ?.message
                )
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    suspend fun updateProfileName(name: String): Resource<UpdateProfileNameResponse>? = withContext(Dispatchers.IO) {
        try {
            val response = phoneVerificationApiService.updateProfileName(name)
            when {
                // Here a missing response inside the container goes through let instead of a cast,
                // so the result is null without an exception.
                response.isSuccessful && response.body() != null ->
                    (response.body() as UpdateProfileNameResponse.Companion.Container).response?.let { toResource(it) }
                else -> Resource.error(
                    data = response.body()?.response,
                    message = response.body()
                        ?.response
                        ?.message
                )
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    // Wraps the response as success or error depending on its isSuccess flag.
    fun <T : PhoneVerificationBaseResponse> toResource(data: T): Resource<T> {
        // Because isSuccess is matched only against true, both false and null take the else
        // branch; for example, a payload with isSuccess = null becomes an error Resource holding
        // that payload and its message.
        return when (data.isSuccess) {
            true -> Resource.success(data)
            else -> Resource.error(data = data, message = data.message)
        }
    }
}
