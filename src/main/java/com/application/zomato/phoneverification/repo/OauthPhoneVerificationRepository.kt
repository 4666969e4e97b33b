/*
 * Adapts the OAuth login helper's phone verification calls into commons network Resource results.
 * Both suspend methods run the helper call on the IO dispatcher. They then translate the login kit
 * Resource's status and data into a commons Resource, and any exception is logged and returned as
 * a bare error. verifyCode parses the raw JSON body into LoginOTPVerificationUserDetailResponse,
 * while verifyPhone builds a SendOTPRequest and maps the reply through toResponse. No state is
 * kept between calls, and each call fetches the helper again from OauthLoginHelperHolder.
 */
package com.application.zomato.phoneverification.repo

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.login.OauthLoginHelperHolder
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.SendOTPRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OauthPhoneVerificationRepository : PhoneVerificationDataSource {
    override suspend fun verifyCode(
        verificationCode: String,
        phoneNumber: String?,
        countryId: String?
    ): com.zomato.commons.network.Resource<*> {
        return try {
            val resource: Resource<JSONObject?> =
                withContext(Dispatchers.IO) {
                    OauthLoginHelperHolder.getHelper().verifyPhoneOtpRaw(verificationCode, phoneNumber, countryId)
                }

            // A success status with null data still becomes an error carrying the helper's
            // message.
            if (resource.status == Resource.Status.SUCCESS) {
                resource.data?.let {
                    // The JSON object is turned back into a string so CommonsKitHelper can parse
                    // it into the typed user detail response.
                    com.zomato.commons.network.Resource.success(
                        CommonsKitHelper.fromJson(LoginOTPVerificationUserDetailResponse::class.java, it.toString())
                    )
                } ?: com.zomato.commons.network.Resource.error(resource.message)
            } else {
                com.zomato.commons.network.Resource.error(resource.message)
            }
        } catch (e: Exception) {
            // Any exception, including a failed JSON parse, is logged and becomes an error with no
            // message or data.
            ExceptionLogger.logException(e)
            com.zomato.commons.network.Resource.error()
        }
    }

    override suspend fun verifyPhone(request: VerifyPhoneRequest): com.zomato.commons.network.Resource<PhoneVerificationBaseResponse> {
        return try {
            val resource: Resource<out com.zomato.loginkit.model.PhoneVerificationBaseResponse> = withContext(Dispatchers.IO) {
                OauthLoginHelperHolder.getHelper().verifyPhone(
                    SendOTPRequest(
                        request.phone,
                        Integer.parseInt(request.countryId),
                        request.packageName,
                        request.verificationType,
                        request.otpMessageUuid
                    )
                )
            }

            // Whenever data is present, the mapped response is attached even to errors, so callers
            // can still read attempts left and button flags.
            if (resource.data != null) {
                val response = resource.toResponse()
                if (resource.status == Resource.Status.SUCCESS) {
                    // A success status alone is not enough: the result is an error unless the
                    // mapped response also reports isSuccess.
                    if (response.isSuccess) {
                        com.zomato.commons.network.Resource.success(response)
                    } else {
                        com.zomato.commons.network.Resource.error(resource.message, response)
                    }
                } else {
                    com.zomato.commons.network.Resource.error(resource.message, response)
                }
            } else {
                com.zomato.commons.network.Resource.error(resource.message)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            com.zomato.commons.network.Resource.error()
        }
    }

    companion object {
        // Maps the login kit response onto the commons kit model; missing flags default to false.
        private fun Resource<out com.zomato.loginkit.model.PhoneVerificationBaseResponse>.toResponse(): PhoneVerificationBaseResponse {
            val response = PhoneVerificationBaseResponse()
            response.message = data?.message
            response.status = data?.status
            response.messageUuid = data?.messageUuid
            // Unlike the flags below, isOauthEnabled stays null when data or the field is absent.
            response.isOauthEnabled = data?.oauthEnabled
            response.messageAttemptsLeft = data?.areMessageAttemptsLeft ?: false
            response.callAttemptsLeft = data?.areCallAttemptsLeft ?: false
            response.whatsappAttemptsLeft = data?.areWhatsappAttemptsLeft ?: false
            response.showCallButton = data?.isCallButtonShown ?: false
            response.showWhatsappButton = data?.isWhatsappButtonShown ?: false
            return response
        }
    }
}
