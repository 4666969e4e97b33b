/*
 * Models the order details page payload for Gson. Each JSON key maps through @SerializedName to a
 * nullable property, and @Expose marks the fields Gson keeps when it is set to exclude unannotated
 * ones. The objects widget list carries the page content, alongside the layout text, expiry, meta
 * and extras. Meta and Extras keep their fields private and define equality by hand.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Expiry
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Every property defaults to null, so a key missing from the JSON leaves its property null instead
 * of failing.
 */
data class OrderDetailsResponse(
    @Expose
    @SerializedName("expiry")
    val expiry: Expiry? = null,
    @Expose
    @SerializedName("extras")
    val extras: Extras? = null,
    @Expose
    @SerializedName("layout_config")
    val layoutConfig: LayoutConfig? = null,
    @Expose
    @SerializedName("layout_header_button_text")
    val layoutHeaderButtonText: String? = null,
    @Expose
    @SerializedName("layout_name")
    val layoutName: String? = null,
    @Expose
    @SerializedName("layout_subtitle")
    val layoutSubtitle: String? = null,
    @Expose
    @SerializedName("meta")
    val meta: Meta? = null,
    @Expose
    @SerializedName("objects")
    val objects: List<WidgetModel<BaseWidgetData>>? = null
) : BasePageResponse() {

    data class Meta(
        @Expose
        @SerializedName("search_disabled")
        private val searchDisabled: Boolean? = null,
        @Expose
        @SerializedName("variation_id")
        private val variationId: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as Meta
            if (searchDisabled != other.searchDisabled) return false
            if (variationId != other.variationId) return false
            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0 and are combined with the usual factor 31; for example,
            // searchDisabled = true and variationId = null give 1231 * 31 = 38161.
            var result = searchDisabled?.hashCode() ?: 0
            result = 31 * result + (variationId?.hashCode() ?: 0)
            return result
        }
    }

    data class Extras(
        @Expose
        @SerializedName("cart_id")
        private val cartId: String? = null,
        @Expose
        @SerializedName("merchant_id")
        private val merchantId: Int? = null,
    ) {
        /**
         * The javaClass check rejects null and any other type before the cast, so the field
         * comparisons below cannot fail.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as Extras
            if (cartId != other.cartId) return false
            if (merchantId != other.merchantId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cartId?.hashCode() ?: 0
            result = 31 * result + (merchantId?.hashCode() ?: 0)
            return result
        }
    }


}
