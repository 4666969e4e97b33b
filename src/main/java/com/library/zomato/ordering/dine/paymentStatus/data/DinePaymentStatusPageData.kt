package com.library.zomato.ordering.dine.paymentStatus.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The payment status page response. status "failed" shows the error overlay; pollDataConfig says
 * whether (and how often) the page polls for a newer state. Keys are named only where the dine
 * page neighbours name them; the rest keep their field names.
 */
data class DinePaymentStatusPageData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @Expose val pageHeaderData: DinePaymentStatusPageHeaderData? = null,
    @Expose val topContainerData: DinePaymentStatusTopContainerData? = null,
    @SerializedName("items")
    @Expose
    val items: List<DinePageSection>? = null,
    @SerializedName("button")
    @Expose
    val bottomButton: ButtonData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @Expose val pollDataConfig: DinePaymentStatusPollDataConfig? = null,
) : Serializable

/**
 * The page header: either the user's running orders (one of them selected) or a plain title.
 */
data class DinePaymentStatusPageHeaderData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @Expose val activeOrders: DinePaymentStatusActiveOrders? = null,
    @Expose val showTooltip: Boolean? = null,
    @Expose val tooltipMessage: String? = null,
) : Serializable

/**
 * Running orders; selected is the index of the order the page shows (0 when absent).
 */
data class DinePaymentStatusActiveOrders(
    @Expose val orders: List<DinePaymentStatusActiveOrder?>? = null,
    @Expose val selected: Int? = null,
) : Serializable

/**
 * Title block above the list, with an optional Lottie animation in its image.
 */
data class DinePaymentStatusTopContainerData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @Expose val subtitle1: TextData? = null,
    @Expose val subtitle2: TextData? = null,
    @Expose val subtitle3: TextData? = null,
    @Expose val image: ImageData? = null,
) : Serializable

/**
 * pollRequired 1 turns polling on; the delay between polls is in seconds.
 */
data class DinePaymentStatusPollDataConfig(
    @Expose val pollRequired: Int? = null,
    @Expose val pollDelayInSeconds: Long? = null,
) : Serializable
