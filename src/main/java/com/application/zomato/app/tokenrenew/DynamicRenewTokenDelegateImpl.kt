/*
 * Supplies the dynamic flow's specific steps to RenewTokenInterceptor2: stored tokens and uid come
 * from BasePreferencesManager, request tokens from headers, and switches from the app config. The
 * interceptor calls shouldRenewFor first, then the login, token and flag checks while holding its
 * renew lock.
 */
package com.application.zomato.app.tokenrenew

import com.application.zomato.app.ZomatoApp
import com.application.zomato.login.RenewTokenHelper
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.LogoutHandler
import okhttp3.Interceptor.Chain
import okhttp3.Request

/**
 * Implementation of [TokenRenewDelegate] for the dynamic token renew flow.
 */
class DynamicRenewTokenDelegateImpl : TokenRenewDelegate {

    override fun getAccessToken(): String? {
        // Defaults to an empty string when nothing is stored, while a missing request header is
        // null, so the interceptor never treats the two as equal.
        return BasePreferencesManager.getString("zomato_access_token", "")
    }
    override fun getRefreshToken(): String? {
        return BasePreferencesManager.getString("zomato_refresh_token", "")
    }
    override fun getAccessTokenFromRequest(request: Request): String? {
        return request.header("X-Zomato-Access-Token")
    }
    override fun getRefreshTokenFromRequest(request: Request): String? {
        return request.header("X-Zomato-Refresh-Token")
    }
    override fun refreshTokens(): Boolean {
        // The interceptor calls this only while holding its renew lock, so one refresh runs at a
        // time.
        return RenewTokenHelper.renewToken(AuthMetrics.RenewTokenFlowType.DYNAMIC)
    }
    override fun logout() {
        val uid = BasePreferencesManager.getInt("uid", 0)
        // logout only if the user is logged in.
        if (uid != 0) {
            LogoutHandler.logoutUser()
        }
    }

    override fun isUserLoggedOut(): Boolean {
        return BasePreferencesManager.getInt("uid", 0) == 0
    }

    override fun hasTokens(): Boolean {
        return getAccessToken()?.isEmpty() == true || getRefreshToken()?.isEmpty() == true
    }

    override fun shouldRenewFor(chain: Chain): Boolean {
        // Hosts must match exactly, with no trimming: "a.com,b.com" matches host "b.com", but
        // "a.com, b.com" does not.
        val listOfHosts = ZomatoApp.getInstance().appConfig.dynamicRenewTokenSupportedHosts.split(",")
        val oAuthRenewingFlowEnabled =
            ZomatoApp.getInstance().appConfig.isDynamicOAuthRenewTokenFlowEnabled
        return oAuthRenewingFlowEnabled && listOfHosts.contains(chain.request().url.host)
    }
    override fun isLogoutAllowed(): Boolean {
        return ZomatoApp.getInstance().appConfig.dynamicOAuthRenewTokenFlowShouldLogoutUser2
    }

    override fun canRetryWithFallbackToken(): Boolean {
        return ZomatoApp.getInstance().appConfig.shouldRetryFailedRequestsWithFallbackToken
    }
}
