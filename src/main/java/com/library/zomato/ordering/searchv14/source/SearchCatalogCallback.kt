/*
 * Adapts a search catalog network call for an auto-suggest listener. A non-null body goes to
 * onSuccess, while an empty body or a failure reaches onFailure with null, and a cancelled call
 * reports nothing.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.searchv14.data.SearchCatalogResponse
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel.AutoSuggestListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class SearchCatalogCallback(listener: AutoSuggestListener?): APICallback<SearchCatalogResponse>() {
    val callback: ResourceCallback<SearchCatalogResponse>? = listener

    override fun onFailureImpl(call: Call<SearchCatalogResponse>?, t: Throwable?) {
        if (call?.isCanceled() != true) {
            callback?.onFailure(null)
        }
    }

    override fun onResponseImpl(call: Call<SearchCatalogResponse>?, response: Response<SearchCatalogResponse>?) {
        // Retrofit gives a null body for unsuccessful responses, so those also end up in
        // onFailureImpl.
        val data = response?.body()
        if (data != null) {
            callback?.onSuccess(data)
        } else {
            onFailureImpl(call, Throwable())
        }
    }

}
