/*
 * Shared helpers for the OAuth login code: pulling the server's error message out of a failed
 * response, mapping each login request kind to its OauthLoginType, copying a LoginDetails result
 * into a verification response, and checking whether the current login challenge is missing. The
 * object keeps no state apart from a default message read from resources. The challenge check
 * reads the shared session in LoginKitManager.oauthNetworkUtil and may reset it.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.R
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.common.ResourceUtils
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import org.json.JSONObject
import retrofit2.Response

object OauthLoginTypeResolver {

    var defaultErrorMessage: String = ResourceUtils.getString(R.string.something_went_wrong_generic)

    /**
     * Falls back to the generic string when the response is null, there is no error body, the body
     * isn't JSON, or the JSON has no "message" key, because every exception is swallowed.
     */
    fun parseErrorMessage(response: Response<*>?): String {
        var errorMessage: String = ResourceUtils.getString(R.string.something_went_wrong_generic)
        
        try {
            val buffer = response?.errorBody()?.source()
            val byteString = buffer?.apply {
                // Asking for Long.MAX_VALUE bytes loads the whole error body into the source's
                // buffer before it is read.
                request(Long.MAX_VALUE)
            }
            val source = byteString?.buffer
            // Okio's snapshot copies the buffered bytes without consuming them, so the error body
            // stays readable for any later reader.
            val string = source?.snapshot()
            val jsonString = string?.utf8()
            
            if (jsonString != null) {
                val json = JSONObject(jsonString)
                errorMessage = json.getString("message")
            }
        } catch (e: Exception) {
        }
        
        return errorMessage
    }

    /**
     * Any request type that isn't listed, including subtypes added later, falls through to
     * RefreshToken.
     */
    fun toOauthLoginType(loginActionRequest: LoginActionRequest): OauthLoginType = when (loginActionRequest) {
        is LoginActionRequest.OtpLogin -> OauthLoginType.GetEmailOtp
        is LoginActionRequest.Login -> OauthLoginType.EmailLoginWithOtp
        is LoginActionRequest.SignUp -> OauthLoginType.EmailSignup
        is LoginActionRequest.GoogleAuth -> OauthLoginType.GoogleLogin
        is LoginActionRequest.FacebookAuth -> OauthLoginType.FacebookLogin
        is LoginActionRequest.SendOtp -> OauthLoginType.GetPhoneOtp
        is LoginActionRequest.VerifyCode -> OauthLoginType.VerifyPhoneOtp
        is LoginActionRequest.CreateUser -> OauthLoginType.CreateUser
        is LoginActionRequest.GoogleHash -> OauthLoginType.GoogleVerifyAccount
        is LoginActionRequest.FacebookHash -> OauthLoginType.FacebookVerifyAccount
        is LoginActionRequest.Hash -> OauthLoginType.EmailVerifyAccountSendOtp
        is LoginActionRequest.TokenLogin -> OauthLoginType.EmailVerifyAccountVerifyOtp
        is LoginActionRequest.Migration -> OauthLoginType.TokenMigration
        is LoginActionRequest.Logout -> OauthLoginType.Logout
        else -> OauthLoginType.RefreshToken
    }

    /**
     * Mutates response in place, and a null user gives id 0 instead of failing.
     */
    fun copyLoginDetails(response: LoginOTPVerificationResponse, loginDetails: LoginDetails) {
        response.setStatus(loginDetails.isSuccess)
        response.setAccessToken(loginDetails.accessToken)
        val user = loginDetails.user
        val userId = user?.id ?: 0
        response.setId(userId)
        response.name = loginDetails.name
        response.thumb = loginDetails.thumb
        response.email = loginDetails.email
        response.oauthToken = loginDetails.oauthToken
    }

    /**
     * An empty challenge both returns true and clears the shared login state, so the caller gets a
     * reset session along with the answer. A non-empty challenge is left untouched and gives
     * false.
     */
    fun isLoginValueEmpty(): Boolean {
        val settings = LoginKitManager.oauthNetworkUtil

        if (settings.loginChallenge.isEmpty()) {
            settings.clearLoginState()
            return true
        }
        return false
    }
}
