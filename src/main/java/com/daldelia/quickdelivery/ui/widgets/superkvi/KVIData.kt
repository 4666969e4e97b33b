package com.daldelia.quickdelivery.ui.widgets.superkvi

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The products of a key-value-item card; each entry is a product with its variants, the first
 * being the one shown.
 */
data class KVIData(
    @SerializedName("products") @Expose val products: List<List<Product>>? = null
) : BaseWidgetData()
