package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Aspiration cards: each item is a product shown with the item's own image.
 */
data class BType148Data(
    @SerializedName("items") @Expose val items: List<Item>? = null
) : BaseWidgetData() {

    data class Item(
        @SerializedName("image_url") @Expose val imageUrl: String? = null,
        @SerializedName("product") @Expose val product: Product? = null
    )
}
