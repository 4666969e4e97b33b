/*
 * Callback for calls that return a Response. Its success and failure handlers are both empty, so
 * every result it receives is dropped.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.network.models.Response
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call

class MenuCartApiCallback : APICallback<Response>() {

    override fun onResponseImpl(
        call: Call<Response>,
        response: retrofit2.Response<Response>
    ) {

    }

    override fun onFailureImpl(call: Call<Response>, t: Throwable) {

    }
}
