/*
 * Bridges a Retrofit User call to UserCallback: a parsed body reaches onSuccess, and any failure
 * or missing body reaches onFailure.
 */
package com.application.zomato.user.usermanager

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.data.user.User
import retrofit2.Call
import retrofit2.Response

/**
 * Forwards the fetched user to the fetcher's callback.
 */
internal class UserResultCallback(private val callback: com.application.zomato.user.UserCallback) : APICallback<User>() {
    /**
     * The throwable from a transport or parse error is forwarded as is.
     */
    override fun onFailureImpl(call: Call<User>, t: Throwable) {
        callback.onFailure(t)
    }

    override fun onResponseImpl(call: Call<User>, response: Response<User>) {
        val body = response.body()
        if (body != null) {
            callback.onSuccess(body)
        } else {
            // A non-2xx or empty reply has no body, so it is reported as a failure with a null
            // throwable.
            callback.onFailure(null)
        }
    }
}
