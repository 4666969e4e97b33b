/*
 * Adapts a Retrofit User call to a ProfileUpdateCallback: a non-null body goes to onSuccess, and a
 * failure or a missing body goes to onFailure.
 */
package com.application.zomato.user.usermanager

import com.application.zomato.user.ProfileUpdateCallback
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.data.user.User
import retrofit2.Call
import retrofit2.Response

class UserCallback(listener: ProfileUpdateCallback) : APICallback<User>() {
    private val callback: ResourceCallback<User>
    override fun onFailureImpl(call: Call<User>, t: Throwable) {
        callback.onFailure(t)
    }

    override fun onResponseImpl(call: Call<User>, response: Response<User>) {
        val body = response.body()
        if (body != null) {
            callback.onSuccess(body)
        } else {
            callback.onFailure(null)
        }
    }

    init {
        // The cast is checked when the object is built, so a listener that is not a
        // ResourceCallback throws ClassCastException here rather than later.
        callback = listener as ResourceCallback<User>
    }
}
