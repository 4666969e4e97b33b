/*
 * Gson model for a widget payload with a product list and an optional header and footer, each a
 * nested object with its own JSON keys. Every property is nullable, so an absent key leaves null,
 * and readers must null-check before rendering.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType217Data(
    @SerializedName("products")
    @Expose
    val products: List<Product>? = null,
    @SerializedName("header")
    @Expose
    val header: Header? = null,
    @SerializedName("footer")
    @Expose
    val footer: Footer? = null
) : BaseWidgetData() {

    /**
     * Header keys such as image_url and right_icon map to camelCase names, and all seven values
     * are plain strings.
     */
    data class Header(
        @SerializedName("image_url")
        @Expose
        val imageUrl: String? = null,
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("deeplink")
        @Expose
        val deeplink: String? = null,
        @SerializedName("subtitle1")
        @Expose
        val subtitle1: String? = null,
        @SerializedName("subtitle2")
        @Expose
        val subtitle2: String? = null,
        @SerializedName("tag")
        @Expose
        val tag: String? = null,
        @SerializedName("right_icon")
        @Expose
        val rightIcon: String? = null
    )

    data class Footer(
        @SerializedName("deeplink")
        @Expose
        val deeplink: String? = null,
        @SerializedName("highlighted_text")
        @Expose
        val highlightedText: String? = null,
        @SerializedName("icon")
        @Expose
        val icon: String? = null,
        @SerializedName("text")
        @Expose
        val text: String? = null
    )
}
