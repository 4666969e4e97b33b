/*
 * Adapts a typed SearchAPIResponse callback to ResourceCallback<Any>, so it can be handed to
 * fetchers that report untyped data.
 */
package com.library.zomato.ordering.history.repo

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.ResourceCallback

class SearchResultCallbackAdapter(private val callback: ResourceCallback<in SearchAPIResponse>) :
    ResourceCallback<Any> {
    override fun onFailure(throwable: Throwable?) {
        callback.onFailure(throwable)
    }

    override fun onSuccess(data: Any) {
        // Data of any other type throws ClassCastException here instead of reaching the wrapped
        // callback.
        val response = data as SearchAPIResponse
        callback.onSuccess(response)
    }
}
