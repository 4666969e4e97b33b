/*
 * Gson-mapped row of a multi-line section: an optional label, an optional separator with its
 * color, and top and bottom padding. Every field is nullable and defaults to null, so absent JSON
 * keys leave them null.
 */
package com.application.zomato.nitro.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class MultiLineModel(
        @SerializedName("show_separator")
        @Expose
        val showSeparator: Boolean? = null,

        @SerializedName("separator_color")
        @Expose
        val separatorColor: ColorData? = null,

        @SerializedName("bottom_padding")
        @Expose
        val bottomPadding: Int? = null,

        @SerializedName("top_padding")
        @Expose
        val topPadding: Int? = null,

        @SerializedName("label")
        @Expose
        val label: TextData? = null): Serializable
