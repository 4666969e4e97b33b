/*
 * Requests phone verification through the helper's fetcher, first fetching a login challenge when
 * the login value is empty. It then turns the response into a success or error Resource, tracking
 * the response and any failure.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.login.LoginSessionManager
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import com.zomato.loginkit.model.SendOTPRequest

suspend fun OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>.verifyPhone(
    sendOTPRequest: SendOTPRequest,
): Resource<PhoneVerificationBaseResponse> {
    // If fetching the challenge fails, its message is returned. If it succeeds, the request goes
    // ahead.
    if (OauthLoginTypeResolver.isLoginValueEmpty()) {
        val challengeResource = fetchLoginChallenge(OauthLoginType.GetPhoneOtp)
        if (challengeResource.status == Resource.Status.ERROR) {
            return Resource.error(challengeResource.message)
        }
    }

    val apiResponse = fetcher.verifyPhone(sendOTPRequest)
    val loginType = OauthLoginType.GetPhoneOtp

    trackLoginResponse(apiResponse, loginType)

    val responseBody = apiResponse.body()
    // A missing body is tracked with no message and returns the generic error.
    if (responseBody == null) {
        trackValidationFailure(apiResponse, loginType, errorMessage = null)
        return Resource.error(genericErrorMessage)
    }

    // A failed response passes any oauth-enabled flag it carries to the session manager.
    if (!responseBody.isSuccess()) {
        responseBody.getOauthEnabled()?.let {
            (LoginKitManager.getCommunicator() as LoginSessionManager).setOauthEnabled(it)
        }
    }

    // Any extracted error message makes the call fail, even when a body is present.
    val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(responseBody)
    return if (errorMessage != null) {
        trackValidationFailure(apiResponse, loginType, errorMessage)
        Resource.error(errorMessage)
    } else {
        Resource.success(responseBody)
    }
}
