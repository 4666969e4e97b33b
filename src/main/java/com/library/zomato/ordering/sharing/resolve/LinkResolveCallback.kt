/*
 * Turns a raw resolve-link network result into listener calls. A body whose status reads as
 * success goes to onSuccess. A transport failure, a missing response or body, or any other status
 * becomes onFailure with the same generic retry message, so the listener never sees the underlying
 * Throwable.
 */
package com.library.zomato.ordering.sharing.resolve

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class LinkResolveCallback(listener:ResolveSuccessListener):APICallback<LinkResolveResponse?>() {
    @JvmField
    val listener: ResourceCallback<LinkResolveResponse>

    init {
        this.listener = listener
    }
    override fun onFailureImpl(
        call: Call<LinkResolveResponse?>?,
        t: Throwable?
    ) {
        listener.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }

    override fun onResponseImpl(
        call: Call<LinkResolveResponse?>?,
        response: Response<LinkResolveResponse?>?
    ) {
        // A null response or body yields null from the safe calls, so it reaches the elvis branch
        // and fails the same way.
        response?.body()?.let { resolveResponse ->
            if(resolveResponse.isSuccess()) {
                listener.onSuccess(resolveResponse)
            } else {
                listener.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
            }
        } ?: listener.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }
}
