/*
 * A row of a rating breakdown, mapped from JSON by Gson. It holds a leading text, a trailing text
 * and optional progress-bar data, and every field is nullable with a null default. It is
 * Serializable.
 */
package com.zomato.android.zcommons.rating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

data class RatingDetailItemData(
    @Expose
    @SerializedName("leading_title")
    val leadingTitle: TextData? = null,
    @Expose
    @SerializedName("trailing_title")
    val trailingTitle: TextData? = null,
    @Expose
    @SerializedName("progress_bar")
    val progressBarData: ProgressBarData? = null,
) : Serializable {

    override fun toString(): String {
        return "RatingDetailItemData(leadingTitle=$leadingTitle, trailingTitle=$trailingTitle, progressBarData=${progressBarData})"
    }
}
