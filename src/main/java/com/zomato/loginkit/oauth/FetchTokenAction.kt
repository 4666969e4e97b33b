/*
 * Follows the redirect chain that completes an OAuth login and returns the final login details.
 * The redirect URL yields a consent_challenge, which verifyToken exchanges for an API response.
 * That response's redirectUrl yields a code, which loginWithAuthCode exchanges for LoginDetails.
 * Each response is tracked. The first one that carries an error message or has an empty body is
 * tracked as a validation failure and ends the run with Resource.error. Login state is cleared
 * only when every step succeeds.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.login.LoginSessionManager
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.OauthApiResponse

internal class FetchTokenAction(
    private val helper: OauthBaseLoginHelperImpl<*>,
    private val redirectUrl: String,
    private val oauthLoginType: OauthLoginType,
) {
    suspend fun run(): Resource<LoginDetails> {
        val callbackResponse = helper.fetcher.fetchRawResponse(redirectUrl)
        val consentChallengeResponse =
            helper.parseRedirectResponse(callbackResponse, "consent_challenge")
        // Tracking happens after parsing but before the error check, so failed replies are
        // recorded too.
        helper.trackLoginResponse(callbackResponse, oauthLoginType, false)

        val callbackError = OauthBaseLoginHelperImpl.extractErrorMessage(consentChallengeResponse)
        if (callbackError != null) {
            helper.trackValidationFailure(callbackResponse, oauthLoginType, callbackError)
            return Resource.error(callbackError)
        }

        val loginApiResponse =
            helper.fetcher.verifyToken(consentChallengeResponse.paramValue!!)
        helper.trackLoginResponse(loginApiResponse, oauthLoginType, false)

        // An empty body has no message of its own, so the helper's generic message is both tracked
        // and returned.
        val apiResponse = loginApiResponse.body() ?: run {
            helper.trackValidationFailure(
                loginApiResponse,
                oauthLoginType,
                helper.genericErrorMessage,
            )
            return Resource.error(helper.genericErrorMessage)
        }

        // Only an explicit false status updates the oauth flag, and a null status skips it. The
        // update still happens when the error check below then returns.
        if (apiResponse.status == false) {
            apiResponse.oauthEnabled?.let { oauthEnabled ->
                (LoginKitManager.getCommunicator() as LoginSessionManager).setOauthEnabled(oauthEnabled)
            }
        }

        val apiValidationError = OauthBaseLoginHelperImpl.extractErrorMessage(apiResponse)
        if (apiValidationError != null) {
            helper.trackValidationFailure(loginApiResponse, oauthLoginType, apiValidationError)
            return Resource.error(apiValidationError)
        }

        // redirectUrl is assumed present once no error message was found; null throws
        // NullPointerException.
        val tokenCallbackResponse = helper.fetcher.fetchRawBody(apiResponse.redirectUrl!!)
        helper.trackLoginResponse(tokenCallbackResponse, oauthLoginType, false)

        val codeRedirect = helper.parseRedirectResponse(tokenCallbackResponse, "code")
        val codeError = OauthBaseLoginHelperImpl.extractErrorMessage(codeRedirect)
        if (codeError != null) {
            helper.trackValidationFailure(tokenCallbackResponse, oauthLoginType, codeError)
            return Resource.error(codeError)
        }

        val loginDetailsResponse = helper.fetcher.loginWithAuthCode(codeRedirect.paramValue!!)
        // Only this final response is tracked with true; the earlier steps pass false.
        helper.trackLoginResponse(loginDetailsResponse, oauthLoginType, true)
        val loginDetails = loginDetailsResponse.body()
        if (loginDetails == null) {
            helper.trackValidationFailure(loginDetailsResponse, oauthLoginType, helper.genericErrorMessage)
            return Resource.error(helper.genericErrorMessage)
        }

        if (loginDetails.status == false) {
            loginDetails.oauthEnabled?.let { oauthEnabled ->
                (LoginKitManager.getCommunicator() as LoginSessionManager).setOauthEnabled(oauthEnabled)
            }
        }

        val loginDetailsValidationError = OauthBaseLoginHelperImpl.extractErrorMessage(loginDetails)
        if (loginDetailsValidationError != null) {
            helper.trackValidationFailure(loginDetailsResponse, oauthLoginType, loginDetailsValidationError)
            return Resource.error(loginDetailsValidationError)
        }

        (LoginKitManager.getCommunicator() as LoginSessionManager).clearLoginState()
        return Resource.success(loginDetails)
    }
}
