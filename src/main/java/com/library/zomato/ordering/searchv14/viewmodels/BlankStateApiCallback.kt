/*
 * Relays the blank-state request result to SearchTabsState, passing a parsed response to its
 * handler.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class BlankStateApiCallback(val viewModel : SearchTabsState) : ResourceCallback<SearchBlankStateAPIResponse> {
    override fun onSuccess(response: SearchBlankStateAPIResponse) {
        response.apply {
            viewModel.handleBlankStateResponse(this)
        }
    }

    override fun onFailure(error: Throwable?) {
        // The Throwable is not passed on, so observers see only the error state.
        viewModel.blankStateResult.value = Resource.error()
    }
}
