/*
 * Gson model for an empty review section; its single title stays null when the JSON omits it.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ReviewSectionEmptyData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null
) : Serializable
