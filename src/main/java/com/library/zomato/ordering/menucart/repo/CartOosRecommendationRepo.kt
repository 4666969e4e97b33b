/*
 * Fetches items similar to an out-of-stock cart item, using the recommendation data given at
 * construction, and publishes the outcome through similarItemsLiveData as loading and then success
 * or error. Each call to fetchSimilarItemsData cancels the job from the previous call and replaces
 * it in similarItemsJob. Results are set on the main dispatcher.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CartSimilarItemsResponse
import com.library.zomato.ordering.menucart.datafetcher.CartSimilarItemRequest
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartOosRecommendationRepo(
        override var cartMode: CartMode,
        paymentSDKClient: PaymentKit,
        var parentSharedModel: MenuCartRepository2,
        var childSharedModel: MenuCartSharedModel,
        coroutineScope: CoroutineScope? = null,
        var recommendationData: CartOosRecommendationData
): CartRepoImpl(cartMode, paymentSDKClient, childSharedModel, coroutineScope) {

    // LiveData for holding similar items response with Resource for loading and error states
    val similarItemsLiveData: MutableLiveData<Resource<CartSimilarItemsResponse>> = MutableLiveData()
    var similarItemsJob: Job? = null

    /**
     * The LiveData value is set directly, so callers must be on the main thread; if coroutineScope
     * is null no request runs and loading is the last value set.
     */
    fun fetchSimilarItemsData() {
        // Set loading state
        similarItemsLiveData.value = Resource.loading()

        // Cancel any previous job
        similarItemsJob?.cancel(null)

        // Starting lazily stores the job in similarItemsJob before its body runs, and start()
        // below launches it.
        similarItemsJob = coroutineScope?.launch(start = CoroutineStart.LAZY) {
            // Prepare request body from recommendation data
            val requestBody = CartSimilarItemRequest(
                    res_id = recommendationData.resId,
                    source = recommendationData.source,
                    focused_item = recommendationData.focusedItem,
                    unavailable_item_details = recommendationData.unavailableItemDetails,
                    available_item_details = recommendationData.availableItemDetails
            )

            // Make API call
            val response = cartDataSource.cartSimilarItemDataFetcher.getData(requestBody)

            // Process response
            withContext(Dispatchers.Main) {
                when (response.status) {
                    NetworkResource.Status.SUCCESS -> {
                        val data = response.data
                        // A success without data is treated as an error.
                        if (data != null) {
                            similarItemsLiveData.value = Resource.success(data)
                        } else {
                            similarItemsLiveData.value = Resource.error()
                        }
                    }
                    else -> {
                        // Any other status is reported as a plain error.
                        similarItemsLiveData.value = Resource.error()
                    }
                }
            }
        }
        similarItemsJob?.start()
    }
}
