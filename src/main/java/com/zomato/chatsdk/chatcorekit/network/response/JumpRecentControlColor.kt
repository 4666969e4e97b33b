/*
 * Groups the nullable colours for a jump-to-recent control: background, shadow, title and border.
 * Each is read from the JSON key of the same name.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class JumpRecentControlColor(
    @Expose @SerializedName("bgColor") val bgColor: ColorData?,
    @Expose @SerializedName("shadowColor") val shadowColor: ColorData?,
    @Expose @SerializedName("titleColor") val titleColor: ColorData?,
    @Expose @SerializedName("borderColor") val borderColor: ColorData?
)  : Serializable
