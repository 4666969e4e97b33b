/*
 * Holds the optional title and subtitle text for an order-place popup header, filled by Gson from
 * the "title" and "subtitle" JSON keys.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class OrderPlacePopupHeaderData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
) : Serializable
