/*
 * Runs the cart recommendations call on the IO dispatcher and wraps its response in a
 * NetworkResource. Any exception is logged and ends as the default error instead of being thrown.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.menucart.CartApi
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the dishes recommended for the current cart. The cart lines go as JSON, the applied
 * filters as a comma separated list, and the applied promos and extra params as form fields.
 */
class CartRecommendationsDataFetcher(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseDataFetcher<GetRecommendationRequestBody, CartRecommendationsResponse>() {

    companion object {
        /**
         * Created on first use and shared by every instance.
         */
        private val apiService: CartApi by lazy {
            CommonsKitHelper.createService(CartApi::class.java)
        }
    }

    override suspend fun getData(body: GetRecommendationRequestBody): NetworkResource<CartRecommendationsResponse> =
        withContext(ioDispatcher) {
            try {
                // Copying leaves body.extraParams unchanged.
                val fieldMap = HashMap<String, String>(body.extraParams)
                // Promos go in after the extra params, so a promo with the same key wins.
                body.appliedPromos?.let { fieldMap.putAll(it) }
                // Filters ["a", "b"] are sent as "a,b"; a null list sends an empty string.
                val response = apiService.getCartRecommendations(
                    body.resId,
                    body.deliveryMode,
                    CommonsKitHelper.toJson(body.cart),
                    body.appliedFilters?.joinToString(",").orEmpty(),
                    null,
                    fieldMap
                )
                NetworkResource.success(response)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            }
        }
}
