/*
 * Base contract for login callbacks: a start signal, and an error with a type and a message.
 */
package com.zomato.loginkit.callbacks

interface LoginCallback {
    fun onStart()
    fun onError(errorType: String?, errorMessage: String?)
}
