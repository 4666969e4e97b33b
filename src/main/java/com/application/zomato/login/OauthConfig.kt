package com.application.zomato.login

/**
 * The URLs the oauth login flow redirects through, as OauthUrls builds them.
 */
object OauthConfig {
    val callbackUrl: String
        get() = OauthUrls.callbackUrl

    val authUrl: String
        get() = OauthUrls.authUrl
}
