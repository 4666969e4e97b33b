/*
 * Holds a count plus its text and background colors, filled by Gson from the JSON keys count,
 * color and bg_color.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class MessageCount(
    @SerializedName("count")
    @Expose
    val count: Int?,
    @SerializedName("color")
    @Expose
    val color: ColorData?,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData?
) : Serializable
