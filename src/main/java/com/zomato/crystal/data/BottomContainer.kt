/*
 * Holds a serializable, mutable bottom section with a title, a subtitle and a background color,
 * all filled by Gson.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The subtitle property reads the JSON key subtitle1. Renaming only one side breaks the mapping,
 * and the field stays null.
 */
data class BottomContainer(
            @Expose
            @SerializedName("title")
            var title: TextData? = null,
            @Expose
            @SerializedName("subtitle1")
            var subtitle: TextData? = null,
            @Expose
            @SerializedName("bg_color")
            var backgroundColor: ColorData? = null): Serializable
