/*
 * A list row item holding a nullable list of product tags and a nullable merchant type, which Gson
 * reads from the product_tags and merchant_type keys.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeProductTagContainer

import com.calvizo.calvizoCommonsKit.models.product.ProductTag
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ProductTagContainerData(
    @Expose @SerializedName("product_tags") val productTags: List<ProductTag>?,
    @Expose @SerializedName("merchant_type") val merchantType: String?
) : UniversalRvData
