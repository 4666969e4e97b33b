/*
 * Optional block under a rating entry: title, subtitle and checkbox, each null when its JSON key
 * is missing.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Declared java.io.Serializable for Java object serialization.
 */
data class FeedbackRatingItemBottomContainer(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitle: TextData? = null,
    @SerializedName("checkbox")
    @Expose
    val checkBoxData: CheckBoxData? = null
) : Serializable
