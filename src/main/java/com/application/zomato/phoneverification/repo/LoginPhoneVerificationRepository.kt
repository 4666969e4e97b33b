/*
 * Wraps the login API's two phone verification calls, checking an entered code and starting
 * verification for a phone number, into Resource results. Each call sends the version map from
 * NetworkUtils along with the request fields and logs any thrown exception. On failure it returns
 * an error Resource carrying whatever response body was received.
 */
package com.application.zomato.phoneverification.repo

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.phoneverification.network.LoginApi
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class LoginPhoneVerificationRepository(private val phoneVerificationService: LoginApi) : PhoneVerificationDataSource {

    /**
     * The whole method runs on the IO dispatcher, and success needs both a 2xx status and a
     * non-null body.
     */
    override suspend fun verifyCode(verificationCode: String, phoneNumber: String?, countryId: String?): Resource<LoginOTPVerificationUserDetailResponse> = withContext(Dispatchers.IO) {
        var response: Response<LoginOTPVerificationUserDetailResponse>? = null
        try {
            response = phoneVerificationService.verifyUserLogin(NetworkUtils.getVersionMap(), verificationCode, phoneNumber, countryId)
            val body = response.body()
            if (response.isSuccessful && body != null ) {
                return@withContext Resource.success<LoginOTPVerificationUserDetailResponse>(body)
            }
        } catch (e : Exception){
            ExceptionLogger.logException(e)
        }

        // Reached on a non-2xx status, a null body or an exception. If the call itself threw,
        // response stays null, so the error has a null message and null data.
        response?.body().let {
            Resource.error(it?.message, it)
        }
    }

    override suspend fun verifyPhone(request: VerifyPhoneRequest): Resource<PhoneVerificationBaseResponse> {
        var response: Response<PhoneVerificationBaseResponse>? = null
        try {
            // Only the network call is moved to IO here, unlike verifyCode.
            response = withContext(Dispatchers.IO) {
                phoneVerificationService.initiateUserLogin(NetworkUtils.getVersionMap(),request.phone, request.countryId, request.packageName, request.verificationType, request.otpMessageUuid)
            }
            val body = response.body()
            return if (response.isSuccessful && body != null) {
                // A 2xx response with a body still becomes an error when the body's isSuccess flag
                // is false.
                if(body.isSuccess) {
                    Resource.success<PhoneVerificationBaseResponse>(body)
                } else{
                    Resource.error(body?.message, body)
                }
            } else {
                response?.body().let {
                    Resource.error(it?.message, it)
                }
            }
        } catch (e : Exception){
            ExceptionLogger.logException(e)
        }

        // Reached only after an exception. If the call threw, response is null and the error
        // carries no message or data.
        return response?.body().let {
            Resource.error(it?.message, it)
        }
    }
}
