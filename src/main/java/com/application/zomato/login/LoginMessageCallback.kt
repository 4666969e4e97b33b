/*
 * Adds a showMessage hook to the login kit's LoginCallback contract.
 */
package com.application.zomato.login

import com.zomato.loginkit.callbacks.LoginCallback

interface LoginMessageCallback : LoginCallback {

    /**
     * Shows the given message
     */
    fun showMessage(message: String)

}
