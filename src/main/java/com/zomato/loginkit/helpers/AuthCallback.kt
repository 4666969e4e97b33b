/*
 * Receives Facebook login outcomes: start, cancel, denied permission, success with token data,
 * error or failure.
 */
package com.zomato.loginkit.helpers

import com.zomato.loginkit.model.FailureReason

interface AuthCallback {
    fun onStart()
    fun onPermissionDenied(permission: String)
    fun onCancel()
    fun onLoginSuccess(data: FbLoginData)
    fun onError(error: Exception?)
    fun onFailure(reason: FailureReason)

}
