package com.application.zomato.login

import com.application.zomato.app.ZomatoApp
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Holds URLs used by the oauth login flow
 */

object OauthUrls {
    /**
     * Both URLs are built once, when this object is first used, so a later base URL change is not
     * picked up.
     */
    val callbackUrl = "${ZomatoApp.networkPreferences.getBaseUrl()}zoauth/callback"
    val authUrl = "${ZomatoApp.networkPreferences.getBaseUrl()}oauth/auth"

    /**
     * The login cookies are set for the host the OAuth pages are served from.
     */
    val cookieDomain: String
        get() = authUrl.toHttpUrl().host
}
