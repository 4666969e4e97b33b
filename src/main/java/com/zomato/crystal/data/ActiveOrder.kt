/*
 * Holds one active-order row that Gson fills with order details, texts, an image and a right icon.
 * As UniversalRvData it can sit in a recycler list, and it carries tracking state from
 * BaseTrackingData.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * showSeparator has no Gson annotations and can be set after parsing, as can rightIcon.
 */
data class ActiveOrder(
        @SerializedName("order_details")
    @Expose
    val orderDetails: OrderDetails? = null,
        @SerializedName("title")
    @Expose
    val title: TextData? = null,
        @SerializedName("right_title")
    @Expose
    val rightTitle: TextData? = null,
        @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData? = null,
        @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null,
        @SerializedName("header_title")
    @Expose
    val headerTitle: TextData? = null,
        @SerializedName("image")
    @Expose
    val image: ImageData? = null,
        @Expose
        @SerializedName("right_icon")
    var rightIcon: IconData? = null,
        var showSeparator: Boolean? = null
): UniversalRvData, BaseTrackingData() {
        /**
         * This is declared in the body, so the generated equals, hashCode, toString and copy leave
         * it out. Two orders that differ only here compare equal.
         */
        var networkData: Any? = null
}
