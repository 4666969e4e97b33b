/*
 * Turns a call's outcome into a ResultCallback: a thrown failure goes to onFailure, and every
 * completed response goes to onSuccess, either with its body or with null.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.mediakit.ResultCallback
import retrofit2.Call
import retrofit2.Response

class ReviewApiCallback<T>(private val listener: ResultCallback<T?>?) : APICallback<T>() {
    override fun onFailureImpl(call: Call<T>?, t: Throwable) {
        listener?.onFailure(t)
    }

    override fun onResponseImpl(call: Call<T>?, response: Response<T>?) {
        // raw().isSuccessful holds only for codes 200 to 299, so a 404 reaches onSuccess(null),
        // not onFailure; a 200 response can still deliver a null body.
        if (call == null || call.isCanceled || response == null || !response.raw().isSuccessful)
            listener?.onSuccess(null)
        else
            listener?.onSuccess(response.body())
    }
}
