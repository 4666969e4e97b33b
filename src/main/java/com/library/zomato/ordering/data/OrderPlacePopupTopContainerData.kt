/*
 * Models the top block of the order-place popup: a title, a tag and a gradient background, each
 * mapped from its JSON key by Gson and null when missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * All fields are read-only vals, so a parsed instance cannot be changed afterwards; copy() makes a
 * changed instance instead.
 */
data class OrderPlacePopupTopContainerData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,

    @SerializedName("gradient")
    @Expose
    val gradientColorData: GradientColorData? = null,
) : Serializable
