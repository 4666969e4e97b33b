/*
 * Gson model for an order shown as a recycler row with tracking data, built from titles,
 * subtitles, an image and a right icon. Fields marked @Expose bind to snake_case JSON keys.
 * showSeparator has no @Expose, so a Gson set to require that annotation skips it.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ActiveOrder(
    @Expose @SerializedName("order_details") val orderDetails: OrderDetails? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("header_title") val headerTitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("right_icon") var rightIcon: IconData? = null,
    var showSeparator: Boolean? = null,
) : BaseTrackingData(), UniversalRvData {
    /**
     * It is declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    var networkData: Any? = null
}
