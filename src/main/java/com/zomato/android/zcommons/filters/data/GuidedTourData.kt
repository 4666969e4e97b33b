/*
 * Serializable tour hint read from JSON, holding a title, a subtitle and a show-on-tap flag.
 */
package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class GuidedTourData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subTitle: TextData? = null,
    @SerializedName("show_on_tap") @Expose val showOnTap: Boolean? = false
) : Serializable
