package com.daldelia.quickdelivery.ui.widgets.superkvi

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.models.product.ProductCardType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * A shelf of product cards of one card type, with the snippet config of the row.
 */
data class KVIPdpData(
    @SerializedName("products") @Expose val products: List<Product>? = null,
    @SerializedName("product_card_type") @Expose val productCardType: ProductCardType? = null,
    @SerializedName("snippet_config") @Expose val snippetConfig: SnippetConfig? = null
) : BaseWidgetData()
