/*
 * Holds a background layout's width ratio and its parsed layout data, which is typed Any; the
 * JsonAdapter annotation sends Gson parsing through BGLayoutDeserializer.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(BGLayoutDeserializer::class)
data class BGLayoutModel(
    @SerializedName("width_factor")
    @Expose
    val widthRatio: Float? = null,
    @SerializedName("type")
    @Expose
    val layoutData: Any? = null,
)
