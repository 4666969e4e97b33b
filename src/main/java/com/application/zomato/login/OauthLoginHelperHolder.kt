/*
 * Creates one OauthLoginHelperImpl on the first getHelper call and returns that same instance on
 * every later call.
 */
package com.application.zomato.login

import com.zomato.loginkit.oauth.OauthLoginHelperImpl

object OauthLoginHelperHolder {

    private var helper: OauthLoginHelperImpl? = null

    fun getHelper(): OauthLoginHelperImpl {
        if (helper != null)
            return helper!!

        helper = OauthLoginHelperImpl()
        return helper!!
    }
}
