/*
 * Retrofit callback whose failure and response hooks both do nothing, so a call's result can be
 * discarded.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class EmptyApiCallback : APICallback<Any>() {
    override fun onFailureImpl(call: Call<Any>?, t: Throwable?) {}
    override fun onResponseImpl(call: Call<Any>?, response: Response<Any>?) {}
}
