/*
 * Receives the blank-state API result for AutoSuggestViewModel. Both outcomes turn the shimmer
 * off. Success hands the response to the view model, and failure posts an error resource.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class BlankStateResponseListener (@JvmField val viewModel: AutoSuggestViewModel) : ResourceCallback<Any?> {

    override fun onSuccess(clazz: Any?) {
        // The cast is unchecked, so a null or differently typed payload throws here before the
        // shimmer is cleared.
        val responseData = clazz as SearchBlankStateAPIResponse

        viewModel.updateShimmerStatusLD.value = false
        viewModel.handleBlankStateResponse(responseData)
    }

    override fun onFailure(e: Throwable?) {
        viewModel.updateShimmerStatusLD.value = false
        viewModel._blankStateNetworkDataProvider.value = Resource.error()
    }

}
