/*
 * Groups three nullable ColorData values for a permission banner, read from the bgColor, textColor
 * and iconColor keys.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * A missing key leaves that colour null, so each consumer needs its own fallback.
 */
data class PermissionBannerColor(
    @Expose
    @SerializedName("bgColor")
    val bgColor: ColorData?,
    @Expose
    @SerializedName("textColor")
    val textColor: ColorData?,
    @Expose
    @SerializedName("iconColor")
    val iconColor: ColorData?
) : Serializable
