/*
 * Fetches the generic cart page as a repository extension. It fills the request map with the cart
 * id, postback params and serialized location, then calls the data fetcher on the IO dispatcher
 * and wraps the outcome in a Resource. On success it stores the returned postback params and cart
 * id on the repository, so the next call sends them. Any exception becomes a generic error
 * message.
 */
package com.zomato.cartkit.genericcartV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mutates the caller's map in place, overwriting any existing cart_id, postback_params and
 * location entries.
 */
suspend fun GenericCartRepository.getCartResults(map: HashMap<String, Any>): Resource<GenericCartPageResponse> {

    return try {

        // A null cartId is sent as an empty string, so the key is always present.
        map["cart_id"] = cartId ?: ""

        // Postback params kept from the last success take priority; only while they are null do
        // the init model's post params fill in, and if those are null too the key is left out.
        if (postBackParams != null) {
            map["postback_params"] = postBackParams ?: ""
        } else {
            dataFetcher.initModel?.openGenericCartModel?.cartApiActionData?.postParams?.let {
                map["postback_params"] = it
            }
        }

        location?.let {
            val locParams = it.locationParams
            // displayTitle goes through toString and displaySubtitle through a template, so a null
            // value is sent as the text null.
            locParams.put("display_title", it.displayTitle.toString())
            locParams.put("display_subtitle", "${it.displaySubtitle}")
            locParams.put("entity_name", it.entityName)
            locParams.put("entity_name_alias", it.entityNameAlias)

            val locationString = BaseGsonParser.getGson(tag).toJson(locParams)
            map["location"] = locationString
        }

        // Checked after the map is built, so the map is already changed when this throws; the
        // catch below turns it into the generic error.
        if (dataFetcher.initModel == null) {
            throw Exception("init model is null")
        }

        withContext(Dispatchers.IO) {
            val response = dataFetcher.fetchCart(map)
            // Only the exact string success counts; any other status, including null, yields an
            // error carrying the server message.
            val isSuccess = response.status == "success"

            if (isSuccess) {
                AtomicLibGlobals.provider?.trackingProvider?.trackEvent(response, "page_success", null)
                // Stored even when null; then the next call falls back to the init model's params
                // and an empty cart id.
                postBackParams = response.postBackParams
                cartId = response.cartId
                Resource.success(data = response)
            } else {
                Resource.error<GenericCartPageResponse>(message = response.message)

            }
        }

    } catch (e: Exception) {
        // Exceptions from fetchCart end here too, and the caller sees the localized generic
        // message, not the cause.
        e.printStackTrace()
        Resource.error(message = ResourceUtils.getString(R.string.something_went_wrong_generic)
        )
    }
}
