/*
 * Carries widget metadata listing out-of-stock products, a merchant id and cart item mapping ids,
 * all parsed by Gson from snake_case keys.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.BaseWidgetMeta

/**
 * An absent key leaves its property null, so callers must tell an absent list apart from an empty
 * one.
 */
data class BType150Meta(
    @SerializedName("oos_products")
    @Expose
    val oosProducts: List<Product>? = null,
    @SerializedName("merchant_id")
    @Expose
    val merchantId: Int? = null,
    @SerializedName("cart_item_mapping_ids")
    @Expose
    val mappingIds: List<Int>? = null
) : BaseWidgetMeta()
