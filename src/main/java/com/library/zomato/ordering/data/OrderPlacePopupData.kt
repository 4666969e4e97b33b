/*
 * Groups the parts of an order-place popup (a header, a progress bar, an item list and a top
 * container) with payment method strings, all parsed by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every parameter defaults to null, so Kotlin generates a no-argument constructor and any missing
 * key stays null; callers must treat a null shouldShowAnimationAfterProgress as unset, not false.
 */
data class OrderPlacePopupData(
    @SerializedName("header")
    @Expose
    val header: OrderPlacePopupHeaderData?=null,

    @SerializedName("progress_bar")
    @Expose
    val progressBar: OrderPlacePopupProgressData?=null,

    @SerializedName("items")
    @Expose
    val items: List<OrderPlacePopupItemData>?=null,

    @SerializedName("top_container")
    @Expose
    val orderPlacePopupTopContainerData: OrderPlacePopupTopContainerData?=null,

    @SerializedName("should_show_animation_after_progress")
    @Expose
    val shouldShowAnimationAfterProgress: Boolean?=null,

    @SerializedName("payment_method_type")
    @Expose
    val paymentMethodType: String?=null,

    @SerializedName("payment_method_id")
    @Expose
    val paymentMethodId: String?=null,


): BaseTrackingData()
