/*
 * Receives the login details HTTP result and reports it to the LoginCallbackHandler given at
 * construction, through its LoginDetailsListener methods: onLoginDetails on success, onError in
 * every other case. A null handler silences all outcomes.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.zomato.loginkit.callbacks.LoginDetailsListener
import com.zomato.loginkit.model.LoginDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for the login details request.
 */
class LoginDetailsCallback
    (loginCallbackHandler: LoginCallbackHandler<*>?) : Callback<LoginDetails.Container> {
    private val callback: LoginDetailsListener?
    override fun onFailure(call: Call<LoginDetails.Container>?, t: Throwable?) {
        // Transport failures carry only the throwable's message, which may itself be null.
        callback?.onError(null, t?.message)
    }

    override fun onResponse(call: Call<LoginDetails.Container>?, response: Response<LoginDetails.Container>?) {
        if (response != null && response.isSuccessful) {
            val container: LoginDetails.Container? = response.body()
            val details: LoginDetails? = container?.loginDetails
            val success: Boolean? = details?.isSuccess
            // A null body, null details or null isSuccess all count as failure, just like
            // isSuccess false.
            if (details != null && success != null && success) {
                callback?.onLoginDetails(details)
            } else {
                // message wins over displayMessage; if both are empty, error stays null.
                var error: String? = null
                if (!TextUtils.isEmpty(details?.message)) {
                    error = details?.message
                } else if (!TextUtils.isEmpty(details?.displayMessage)) {
                    error = details?.displayMessage
                }
                callback?.onError(error, LoginFlowState.getMessageFromDetails(details))
            }
        } else {
            // Non-2xx status codes arrive as text, for example "404".
            callback?.onError(null, response?.code().toString())
        }
    }

    init {
        callback = loginCallbackHandler
    }
}
