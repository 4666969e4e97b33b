/*
 * Describes an API call: a url, a request method as RequestMethodType, whether to send cart items,
 * and extra parameters whose values may be null. Every field is nullable, so a missing JSON key
 * leaves null.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.calvizo.calvizoCommonsKit.base.api.models.RequestMethodType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

data class QdFetchApiActionData(@SerializedName(URL) @Expose val url: String? = null,
                                @SerializedName(TYPE) @Expose val type: RequestMethodType? = null,
                                @SerializedName(SEND_CART_ITEMS) @Expose val sendCartItems: Boolean? = null,
                                @SerializedName(EXTRA_PARAMS) @Expose val extraParams: HashMap<String, Any?>? = null
) : Serializable {
    companion object {
        const val URL = "url"
        /**
         * Reuses the type key name, but here it holds the request method rather than an action
         * type.
         */
        const val TYPE = "type"
        const val SEND_CART_ITEMS = "send_cart_items"
        const val EXTRA_PARAMS = "extra_params"
    }
}
