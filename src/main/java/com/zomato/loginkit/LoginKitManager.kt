package com.zomato.loginkit

class LoginKitManager {

    /**
     * Must be assigned before use, because reading any of these earlier throws. getLoginHelper
     * relies on that.
     */
    companion object {
        lateinit var config: LoginConfig
        lateinit var oauthNetworkUtil: OauthNetworkUtil
        lateinit var authHandler: AuthHandler
    }
    interface LoginConfig {
    }

    interface AuthHandler {
    }

    interface OauthNetworkUtil {
    }
}
