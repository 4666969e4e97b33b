/*
 * Contract a login screen implements to receive start, cancel, success and failure events tagged
 * by LoginSource, to show dialogs, and to take Google or Facebook credentials for the next login
 * step.
 */
package com.zomato.loginkit

import android.app.AlertDialog
import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.LoginDetails

interface AuthLoginActions {

    fun onLoginSuccess(source: LoginSource, loginDetails: LoginDetails)
    fun onLoginFailure(source: LoginSource, failureData: FailureData)

    fun onLoginStarted(source: LoginSource)
    fun onLoginCancelled(source: LoginSource)

    fun showDialog(dialog: AlertDialog)


    fun onGoogleAuthData(googleAuthData: IdTokenInfo)
    fun onFacebookAuthData(facebookAuthData: FbLoginData)

    /**
     * Hash-taking variants receive a credential together with a hash string, as OtpAuthCallback
     * passes its own.
     */
    fun onFacebookAuthWithHash(hash: String, facebookAuthData: FbLoginData)
    fun onGoogleAuth(hash: String, googleAuthData: IdTokenInfo)



}
