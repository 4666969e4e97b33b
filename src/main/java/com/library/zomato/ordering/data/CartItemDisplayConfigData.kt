package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the cart shows its catalogue items ("catalogue_items_display_config").
 */
data class CartItemDisplayConfigData(
    @SerializedName("should_hide_item_price") @Expose val shouldHideItemPrice: Boolean? = null
) : Serializable
