/*
 * Describes a blank state read from JSON: a title and an optional list of pills, with a pill type
 * and a pill text length limit.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * pillType defaults to 0, while every other field defaults to null.
 */
data class BlankState(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("pill_data") val pillData: List<PillData>? = null,
    @Expose @SerializedName("pill_type") val pillType: Int? = 0,
    @Expose @SerializedName("pill_text_max_length") val pillTextMaxLength: Int? = null
): Serializable
