/*
 * Turns the result of a login-details request into one call on the listener. onError is called for
 * a transport failure, a non-2xx code or an unsuccessful body, and onLoginDetails is called
 * otherwise. A null listener makes every outcome a no-op.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.zomato.loginkit.callbacks.LoginDetailsListener
import com.zomato.loginkit.model.LoginDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginDetailsCallback2(loginCallbackHandler: LoginCallbackHandler<*>?) :
    Callback<LoginDetails.Container> {
    val callback: LoginDetailsListener?

    init {
        callback = loginCallbackHandler
    }

    override fun onFailure(call: Call<LoginDetails.Container>?, t: Throwable?) {
        if (callback != null) {
            callback.onError(null, t?.message)
        }
    }

    override fun onResponse(
        call: Call<LoginDetails.Container>,
        response: Response<LoginDetails.Container>
    ) {
        val rawResponse = response.raw()
        // A non-2xx response reports its code as a string, such as "401", without reading the
        // body.
        if (!rawResponse.isSuccessful) {
            if (callback != null) {
                callback.onError(null, rawResponse.code.toString())
            }
        } else {
            val container = response.body()
            val loginDetails = container?.loginDetails
            val isLoggedOut = loginDetails?.isSuccess
            // Only isSuccess == false counts as failure, so details with a null isSuccess go to
            // onLoginDetails.
            if (loginDetails == null || isLoggedOut == false) {
                if (callback != null) {
                    // message is preferred over displayMessage, and if both are empty the first
                    // argument is null.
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
                if (callback != null) {
                    callback.onLoginDetails(loginDetails)
                }
            }
        }
    }
}
