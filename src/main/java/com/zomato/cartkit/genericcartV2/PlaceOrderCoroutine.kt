/*
 * Places an order for the generic cart. After checking that the data fetcher has an init model, it
 * sends the caller's params on the IO dispatcher and maps the reply to a Resource, with success
 * only when status equals success.
 */
package com.zomato.cartkit.genericcartV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenericCartRepository.placeOrder(paramsMap: HashMap<String, Any>): Resource<GenericCartPlaceOrderResponse> {

        return try {

            // Failing here skips the network call; the catch below turns the throw into the
            // generic error.
            if (dataFetcher.initModel == null) {
                throw Exception("init model is null")
            }

            withContext(Dispatchers.IO) {
                val response : GenericCartPlaceOrderResponse = dataFetcher.placeOrder(paramsMap)
                if (response.status == "success"){
                    Resource.success(data = response)
                } else{
                    Resource.error<GenericCartPlaceOrderResponse>(message = response.message)
                }
            }

        } catch (e: Exception) {
            // Unlike getCartResults, the exception is not printed, so its cause is lost and only
            // the localized generic message remains.
            Resource.error<GenericCartPlaceOrderResponse>(message = ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }
