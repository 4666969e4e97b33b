/*
 * Login callback that also receives LoginDetails once a login completes.
 */
package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginDetails

interface LoginDetailsCallback : LoginCallback {
    fun onLoginDetails(loginDetails:LoginDetails)
}
