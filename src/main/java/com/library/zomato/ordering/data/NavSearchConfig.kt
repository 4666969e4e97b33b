/*
 * Describes how a navigation search bar looks: a title, placeholder texts, background colour,
 * border and corner radius, each read from the JSON key named on its field.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

import java.util.ArrayList

/**
 * Every field defaults to null, so Kotlin generates a no-argument constructor. Any key missing
 * from the JSON leaves its field null rather than failing to build the object.
 */
data class NavSearchConfig(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,

        @SerializedName("placeholders")
        @Expose
        val placeholders: ArrayList<TextData>? = null,

        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,

        @SerializedName("border_data")
        @Expose
        val border: Border? = null,

        @SerializedName("corner_radius")
        @Expose
        val cornerRadius: Float? = null
) : BaseTrackingData()
