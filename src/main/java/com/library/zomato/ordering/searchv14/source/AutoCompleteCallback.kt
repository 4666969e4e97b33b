/*
 * Adapts an autocomplete network call for its listener, held as a ResourceCallback. A non-null
 * body goes to onSuccess, while a failure or an empty body reaches onFailure with null, unless the
 * call was cancelled.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.searchv14.viewmodels.AutoCompleteViewModel.AutoCompleteListener
import com.zomato.android.zcommons.search.data.AutoCompleteAPIResponse
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class AutoCompleteCallback(listener: AutoCompleteListener?): APICallback<AutoCompleteAPIResponse>() {
    val callback: ResourceCallback<AutoCompleteAPIResponse>? = listener

    override fun onFailureImpl(call: Call<AutoCompleteAPIResponse?>?, t: Throwable?) {
        // A cancelled call reports nothing, and a null call counts as not cancelled, so the
        // failure is still reported.
        if (call?.isCanceled() != true) {
            callback?.onFailure(null)
        }
    }

    override fun onResponseImpl(call: Call<AutoCompleteAPIResponse?>?, response: Response<AutoCompleteAPIResponse?>?) {
        val data = response?.body()
        if (data != null) {
            callback?.onSuccess(data)
        } else {
            onFailureImpl(call, Throwable())
        }
    }

}
