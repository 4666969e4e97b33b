package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A cart item the restaurant can no longer serve, as listed in the cart calculation's
 * "items_not_available"; the cart removes it by id.
 */
class NonAvailableOrderItem(
    @SerializedName("id") @Expose val id: String = "",
    @SerializedName("name") @Expose val name: String? = null
) : Serializable {

    /**
     * Wrapper matching the JSON shape {"item": {...}}.
     */
    class Container(
        @SerializedName("item") @Expose val item: NonAvailableOrderItem
    ) : Serializable
}
