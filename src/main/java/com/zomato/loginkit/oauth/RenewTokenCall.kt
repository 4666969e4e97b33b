/*
 * Performs the access-token refresh request, updates session state and records analytics. It then
 * returns the raw Retrofit response unchanged, whatever its status or body.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.RefreshTokenResponse
import retrofit2.Response

class RenewTokenCall(private val impl: OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>) {
    suspend operator fun invoke(): Response<RefreshTokenResponse> {
        val response: Response<RefreshTokenResponse> = impl.fetcher.refreshAccessToken()
        val responseBean = response.body()
        if (responseBean != null) {
            // Only a body with status false can update the OAuth-enabled flag, and only when that
            // flag is present.
            if (responseBean.status == false) {
                val oauthEnabled = responseBean.oauthEnabled
                if (oauthEnabled != null) {
                    LoginKitManager.sessionManager.setOauthEnabled(oauthEnabled)
                }
            }
            val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(responseBean)
            // A non-null extracted message is tracked as a validation failure under the
            // refresh-token type.
            if (errorMessage != null) {
                impl.trackValidationFailure(
                    response,
                    OauthLoginType.RefreshToken,
                    errorMessage
                )
                Resource.error<Any>(errorMessage)
            }
        }
        // Runs for every response, including ones with a null body or an error message.
        impl.trackLoginResponse(response, OauthLoginType.RefreshToken, false)
        return response
    }
}
