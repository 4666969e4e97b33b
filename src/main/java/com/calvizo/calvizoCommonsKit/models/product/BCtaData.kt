package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Look of a product's add-to-cart button; an absent style leaves the button text empty.
 */
data class BCtaData(
    @SerializedName("style") @Expose val style: ProductCtaStyles? = null
) : Serializable
