/*
 * Describes a benefits header that Gson reads from JSON: an optional title with an optional icon
 * on each side.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field may be null. The JSON keys left_icon and right_icon map to prefixIcon and
 * suffixIcon.
 */
data class BenefitsHeaderData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("left_icon") val prefixIcon: IconData? = null,
    @Expose @SerializedName("right_icon") val suffixIcon: IconData? = null,
) : HasTitleData, Serializable
