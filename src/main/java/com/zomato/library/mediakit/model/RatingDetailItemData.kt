/*
 * A Gson-mapped row pairing a leading and a trailing text with a progress bar. Any missing JSON
 * key leaves its field null, and being Serializable lets it be put in a Bundle.
 */
package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData

import java.io.Serializable

data class RatingDetailItemData(
    @SerializedName("leading_title")
    @Expose
    val leadingTitle: TextData? = null,
    @SerializedName("trailing_title")
    @Expose
    val trailingTitle: TextData? = null,
    @SerializedName("progress_bar")
    @Expose
    val progressBarData: ProgressBarData? = null
) : Serializable
