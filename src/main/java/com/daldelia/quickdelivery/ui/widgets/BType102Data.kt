/*
 * Carries a product widget's payload as optional JSON-mapped fields: a merchant, a product, its
 * card type, a call-to-action and a default selected product id.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.models.product.ProductCardType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Merchant

/**
 * Every field defaults to null, so readers must handle a missing product or merchant, and nothing
 * here links defaultSelectedProductId to the product's own id.
 */
data class BType102Data(
    @Expose @SerializedName("default_selected_product_id") val defaultSelectedProductId:Int? =null,
    @Expose @SerializedName("merchant") val merchant:Merchant? =null,
    @Expose @SerializedName("product") val product: Product? =null,
    @Expose @SerializedName("product_card_type") val productCardType: ProductCardType? =null,
    @Expose @SerializedName("cta") val cta: BCtaData? =null
): BaseWidgetData()
