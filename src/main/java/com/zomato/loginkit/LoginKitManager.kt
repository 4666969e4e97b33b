package com.zomato.loginkit

import com.zomato.commons.network.retrofit.RetrofitHelper

class LoginKitManager {

    /**
     * Must be assigned before use, because reading any of these earlier throws. getLoginHelper
     * relies on that.
     */
    companion object {
        lateinit var config: LoginConfig
        lateinit var oauthNetworkUtil: OauthNetworkUtil
        lateinit var authHandler: AuthHandler

        /**
         * Keeps the callback Retrofit instances the oauth flow reuses; set up by the host app.
         */
        lateinit var clientRetrofitManager: RetrofitHelper

        /**
         * The host app's login state; must be set before the oauth flow runs.
         */
        lateinit var loginStateProvider: LoginStateProvider

        /**
         * Told of oauth flow and failure events; does nothing unless the host app sets its own.
         */
        var oauthJumboEvent: Listener = object : Listener {}

        val sessionManager: LoginStateProvider
            get() = loginStateProvider

        @JvmStatic
        fun getCommunicator(): LoginStateProvider = loginStateProvider

        @JvmStatic
        fun getLoginCallbacks(): LoginStateProvider = loginStateProvider
    }

    /**
     * The login state that the host app keeps: the stored login challenge, whether a user is
     * logged in, and the oauth flag.
     */
    interface LoginStateProvider {
        fun clearLoginState()

        fun getLoginChallenge(): String

        fun isLoggedIn(): Boolean

        fun setOauthEnabled(enabled: Boolean)
    }

    /**
     * Receives the oauth flow's tracking events; both default to doing nothing.
     */
    interface Listener {
        fun sendFlowEvent(value: String, eventType: String, eventValue: String, subHandler: String) {}

        fun sendFailureEvent(
            value: String,
            stage: String,
            eventValue: String,
            subHandler: String,
            statusCode: String,
            failureReason: String?
        ) {}
    }
    interface LoginConfig {
    }

    interface AuthHandler {
    }

    interface OauthNetworkUtil {
        val loginChallenge: String
        val callbackUrl: String
        val oauthState: String
        fun clearLoginState()
    }
}
