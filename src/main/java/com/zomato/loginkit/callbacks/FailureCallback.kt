/*
 * Login callback that also signals a result without any payload.
 */
package com.zomato.loginkit.callbacks

interface FailureCallback : LoginCallback {
    fun onResult()
}
