/*
 * Runs the similar-items call on the IO dispatcher: only the request's non-null fields go into the
 * body map, and the service's answer is wrapped in a NetworkResource. Any exception is logged and
 * becomes the default error code instead of being thrown.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.CartSimilarItemsResponse
import com.library.zomato.ordering.menucart.CartApi
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches dishes similar to the cart items that went out of stock.
 */
class CartSimilarItemDataFetcher(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseDataFetcher<CartSimilarItemRequest, CartSimilarItemsResponse>() {

    companion object {
        /**
         * Created on first use and shared by every instance.
         */
        private val apiService: CartApi by lazy {
            CommonsKitHelper.createService(CartApi::class.java)
        }
    }

    override suspend fun getData(body: CartSimilarItemRequest): NetworkResource<CartSimilarItemsResponse> =
        withContext(ioDispatcher) {
            try {
                // Null fields are left out of the map rather than sent as null, so a request with
                // every field null sends an empty map.
                val requestBody = HashMap<String, Any>()
                body.res_id?.let { requestBody["res_id"] = it }
                body.source?.let { requestBody["source"] = it }
                body.focused_item?.let { requestBody["focused_item"] = it }
                body.unavailable_item_details?.let { requestBody["unavailable_item_details"] = it }
                body.available_item_details?.let { requestBody["available_item_details"] = it }
                NetworkResource.success(apiService.getSimilarItems(requestBody))
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            }
        }
}
