/*
 * Gson model that pairs a display config id with subtitle text; both default to null, so either
 * may be missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ItemDisplaySubtitleConfigData(
    @Expose @SerializedName("config_id") val configId: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null
) : Serializable
