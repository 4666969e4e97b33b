package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Gson model of one bill info row (title and subtitles, with an optional separator) in the
 * payment header's pending-user section.
 */
data class DinePaymentHeaderResBillInfoItem(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null,
    @SerializedName("show_separator")
    @Expose
    val showSeparator: Boolean? = null,
    @SerializedName("separator_in_bottom")
    @Expose
    val separatorInBottom: Boolean? = null
) : Serializable
