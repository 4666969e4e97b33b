package com.daldelia.quickdelivery.ui.widgets.pdp

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.daldelia.quickdelivery.ui.widgets.common.models.Merchant
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The product detail page: the product, the merchant selling it and the product's variants.
 */
data class BType141Data(
    @SerializedName("product") @Expose val product: Product? = null,
    @SerializedName("merchant") @Expose val merchant: Merchant? = null,
    @SerializedName("variants_info") @Expose val variantsInfo: List<Product>? = null
) : BaseWidgetData()
