/*
 * Carries a title and a display duration for a progress step in the order-place popup, both
 * optional and parsed by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * displayDuration is a raw Int with no unit set here; null means the JSON left out
 * "display_duration".
 */
data class OrderPlacePopupProgressData(

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("display_duration")
    @Expose
    val displayDuration: Int? = null,

) : Serializable
