/*
 * Sends the cart build call on the IO dispatcher, merging the request's form params with the
 * restaurant id, the order JSON and any postback params into one map. A failed call is logged and
 * returned as the default error code instead of being thrown.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.BuildCartResponse
import com.library.zomato.ordering.menucart.CartApi
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the cart on the server from the order held locally. Failures end as an error resource.
 */
class BuildCartDataFetcher(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseDataFetcher<BuildCartRequestBody, BuildCartResponse>() {

    companion object {
        /**
         * One service shared by all instances, created on first use.
         */
        private val apiService: CartApi by lazy {
            CommonsKitHelper.createService(CartApi::class.java)
        }
    }

    override suspend fun getData(body: BuildCartRequestBody): NetworkResource<BuildCartResponse> =
        withContext(ioDispatcher) {
            try {
                // A new map, so body.buildCartParams is left unchanged; res_id and order are set
                // after it and replace any same keys from the params.
                val requestBody = HashMap<String, Any>(body.buildCartParams)
                requestBody["res_id"] = body.resId
                requestBody["order"] = body.orderJson
                // Empty postback params are left out, while additional ones go in whenever they
                // are non-null.
                body.postbackParams?.takeIf { it.isNotEmpty() }?.let { requestBody["postback_params"] = it }
                body.additionalPostbackParams?.let { requestBody["additional_postback_params"] = it }
                NetworkResource.success(apiService.buildCart(requestBody))
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            }
        }
}
