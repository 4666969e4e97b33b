/*
 * Verifies an OTP through the fetcher, tracks the call and returns the raw response without
 * checking it.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginOTPVerificationResponse
import retrofit2.Response

suspend fun OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>.verifyPhoneOtpResponse(
    verificationCode: String,
    phoneNumber: String?,
    countryId: String?,
): Response<LoginOTPVerificationResponse> {
    // A null phone number is sent as an empty string.
    val response = fetcher.verifyLogin(phoneNumber.orEmpty(), null, verificationCode)
    trackLoginResponse(
        req = response,
        type = OauthLoginType.VerifyPhoneOtp,
    )
    return response
}
