/*
 * Handles a login-details response with the same error paths as LoginDetailsCallback2. On success
 * it also copies the auth code from the IdTokenInfo into the details' email field before calling
 * onLoginDetails.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.zomato.loginkit.callbacks.LoginDetailsListener
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.LoginDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginDetailsWithEmailCallback(
    loginCallbackHandler: LoginCallbackHandler<*>?,
    emailHelper: IdTokenInfo
) : Callback<LoginDetails.Container> {
    val callback: LoginDetailsListener?
    val emailHelper: IdTokenInfo

    init {
        callback = loginCallbackHandler
        this.emailHelper = emailHelper
    }

    /**
     * Both parameters are non-null here, so the throwable's message is read directly.
     */
    override fun onFailure(call: Call<LoginDetails.Container>, t: Throwable) {
        if (callback != null) {
            callback.onError(null, t.message)
        }
    }

    override fun onResponse(
        call: Call<LoginDetails.Container>,
        response: Response<LoginDetails.Container>
    ) {
        val rawResponse = response.raw()
        if (!rawResponse.isSuccessful) {
            if (callback != null) {
                callback.onError(null, rawResponse.code.toString())
            }
        } else {
            val container = response.body()
            val loginDetails = container?.loginDetails
            val isLoggedOut = loginDetails?.isSuccess
            // A null body, null details or isSuccess == false counts as a failure, while a null
            // isSuccess passes.
            if (loginDetails == null || isLoggedOut == false) {
                if (callback != null) {
                    val message = if (!TextUtils.isEmpty(loginDetails?.message)) {
                        loginDetails?.message
                    } else if (!TextUtils.isEmpty(loginDetails?.displayMessage)) {
                        loginDetails?.displayMessage
                    } else {
                        null
                    }
                    callback.onError(message, LoginFlowState.getMessageFromDetails(loginDetails))
                }
            } else {
                // The email field is overwritten with the auth code, whatever the server returned,
                // before the listener sees the details.
                loginDetails.email = emailHelper.authCode
                if (callback != null) {
                    callback.onLoginDetails(loginDetails)
                }
            }
        }
    }
}
