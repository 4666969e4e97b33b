/*
 * Hands each Retrofit response to responseCallback on a GlobalScope coroutine, so onResponseImpl
 * returns at once and the lambda's Boolean result is ignored.
 */
package com.zomato.commons.network.retrofit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

abstract class BackgroundApiCallback<T>(val responseCallback: (Response<T>) -> Boolean) :
    APICallback<T>() {
    final override fun onResponseImpl(call: Call<T>, response: Response<T>) {
        GlobalScope.launch(
            block = {
                responseCallback(response)
            })
    }
}
