/*
 * Pairs a title TextData with a numeric rating from the rating key; neither parameter has a
 * default, so Kotlin callers must pass both, even if null.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class BottomRatingData (
    @SerializedName("title")
    @Expose
    val textData: TextData?,

    @SerializedName("rating")
    @Expose
    val value: Double?
) : Serializable
