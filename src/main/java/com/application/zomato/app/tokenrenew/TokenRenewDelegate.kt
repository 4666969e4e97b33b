package com.application.zomato.app.tokenrenew

import okhttp3.Interceptor.Chain
import okhttp3.Request

/**
 * An interface where the individual methods define the functions that are specific to a token
 * renew flow, while the flow and the tokenrenew logic in [RenewTokenInterceptor2] stays common.
 */
interface TokenRenewDelegate {
    // token related
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun getAccessTokenFromRequest(request: Request): String?
    fun getRefreshTokenFromRequest(request: Request): String?
    fun refreshTokens(): Boolean
    /**
     * Runs when the refresh fails and isLogoutAllowed() is true; the interceptor clears the stored
     * tokens before calling it.
     */
    fun logout()

    // derived functions
    fun isUserLoggedOut(): Boolean
    // true when the access token or the refresh token is missing
    fun hasTokens(): Boolean

    // feature flag dependent methods
    fun shouldRenewFor(chain: Chain): Boolean
    /**
     * False makes a failed refresh fall back to canRetryWithFallbackToken() instead of logging the
     * user out.
     */
    fun isLogoutAllowed(): Boolean
    /**
     * Decides the retry both when the app holds no tokens and when a refresh failed without
     * logout.
     */
    fun canRetryWithFallbackToken(): Boolean
}
