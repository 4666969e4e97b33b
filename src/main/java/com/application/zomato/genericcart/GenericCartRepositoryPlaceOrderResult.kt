/*
 * Places the order through the fetcher on the IO dispatcher and wraps the reply in a Resource;
 * like fetchCartResults it needs a non-null init model, but it changes no repository state.
 */
package com.application.zomato.genericcart

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenericCartRepository.placeOrderResult(paramsMap: HashMap<String,Any>): Resource<GenericCartPlaceOrderResponse>{
    try {
        fetcher.cartInitModel?.let {
            val result = withContext(Dispatchers.IO) {
                fetcher.placeOrder(paramsMap)
            }

            if (result.status == "success") {
                return Resource.success(result)
            } else {
                return Resource.error(message = result.message)
            }
        } ?: run {
            throw Exception("init model is null")
        }
    } catch (e: Exception) {
        // Any exception, including the thrown missing-model one, becomes the generic localised
        // error, with no stack trace printed.
        return Resource.error(message = ResourceUtils.getString(R.string.something_went_wrong_generic))
    }
}
