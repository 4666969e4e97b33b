/*
 * Implements the data source on top of PhoneVerificationApi, sending each request with the
 * NetworkUtils version map and turning the Retrofit response into a Resource. Both methods log
 * exceptions through ExceptionLogger but report them differently: verifyCode returns null, while
 * verifyPhone returns an error Resource.
 */
package com.application.zomato.phoneverification.repo

import com.application.zomato.phoneverification.network.PhoneVerificationApi
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class PhoneVerificationRepository(val phoneVerificationService : PhoneVerificationApi) : PhoneVerificationDataSource {
    override suspend fun verifyCode(
        verificationCode: String,
        phoneNumber: String?,
        countryId: String?
    ): Resource<PhoneVerificationBaseResponse>? {
        // Both the request and the body read run on the IO dispatcher, and the value of the try
        // expression becomes the result.
        return withContext(Dispatchers.IO) {
            try {
                val verificationResponse : Response<PhoneVerificationBaseResponse> =
                        phoneVerificationService.verifyMobileCode(NetworkUtils.getVersionMap(), verificationCode, phoneNumber, countryId)
                val responseBody : PhoneVerificationBaseResponse? = verificationResponse.body()
                // Success needs both a 2xx status and a parsed body; Retrofit gives a null body
                // for a non-2xx status, so that error carries a null message.
                if(verificationResponse.isSuccessful && responseBody != null ) {
                    Resource.success(responseBody)
                } else {
                    Resource.error(responseBody?.message, responseBody)
                }
            } catch (e : Exception) {
                ExceptionLogger.log(e)
                // A null result, unlike an error Resource, marks a call that failed by throwing.
                null
            }
        }
    }

    override suspend fun verifyPhone(request: VerifyPhoneRequest): Resource<PhoneVerificationBaseResponse>? {
        var verificationResponse: retrofit2.Response<PhoneVerificationBaseResponse>? = null
        try {
            // Only the network call moves to IO; the body checks below run in the caller's
            // context.
            verificationResponse = withContext(Dispatchers.IO) {
                phoneVerificationService.initiateMobileVerification(
                    NetworkUtils.getVersionMap(),
                    request.phone,
                    request.countryId,
                    request.packageName,
                    request.verificationType,
                    request.otpMessageUuid
                )
            }
            val responseBody: PhoneVerificationBaseResponse? = verificationResponse.body()
            if(responseBody != null && verificationResponse.isSuccessful) {
                // A 2xx response can still report failure through isSuccess in its body, which
                // picks success or error.
                return if (responseBody.isSuccess) Resource.success(responseBody) else Resource.error(responseBody.message, responseBody)
            }
        } catch (e : Exception) {
            ExceptionLogger.log(e)
        }

        // Reached on a non-2xx status, a null body or an exception; if the call threw,
        // verificationResponse is still null, so both arguments are null.
        return Resource.error(verificationResponse?.body()?.message, verificationResponse?.body())
    }
}
