/*
 * Fetches the generic cart page: fills the request map with cart ID, postback params and location,
 * calls the fetcher on the IO dispatcher, and wraps the reply in a Resource. A successful fetch
 * saves the returned cart ID and postback params on the repository for the next call, and every
 * failure ends as a Resource error.
 */
package com.application.zomato.genericcart

import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenericCartRepository.fetchCartResults(map: HashMap<String, Any>): Resource<GenericCartPageResponse>{
    try {
        // A null cartId is sent as an empty string rather than left out.
        map["cart_id"] = cartId ?: ""
        // The assignment yields Unit, so run is non-null here and the fallback below runs only
        // when postbackParams is null.
        postbackParams?.run {
            map["postback_params"] = this
        } ?: run {
            // Falls back to the post params of the init model's cart API action, set only if
            // present.
            fetcher.cartInitModel?.openGenericCartModel?.cartApiActionData?.postParams?.let { params ->
                map["postback_params"] = params
            }
        }

        location?.let { location ->
            val locationMap = location.locationParams
            locationMap.put("display_title", location.displayTitle.toString())
            locationMap.put("display_subtitle", location.displaySubtitle.toString())
            locationMap.put("entity_name", location.entityName)
            locationMap.put("entity_name_alias", location.entityNameAlias)

            // The location fields go out as one JSON string under the key location.
            val finalMap = CommonsKitHelper.getGson().toJson(locationMap)
            map["location"] = finalMap
        }

        fetcher.cartInitModel?.let {
            val result = withContext(Dispatchers.IO) {
                fetcher.fetchCart(map)
            }

            // Only the exact status success counts; any other status returns the server message as
            // the error.
            if (result.status == "success") {
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    result,
                    "page_success",
                    null,
                    null,
                    null
                )
                // Update Post Parameter and Cart ID.
                postbackParams = result.postBackParams
                cartId = result.cartId

                return Resource.success(result)
            } else {
                return Resource.error(message = result.message)
            }
        } ?: run {
            throw Exception("init model is null")
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, including the missing init model thrown above, loses its own message and
        // returns the generic localised text.
        return Resource.error(message = ResourceUtils.getString(R.string.something_went_wrong_generic))
    }
}
