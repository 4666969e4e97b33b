/*
 * Serializable set of colours for an error banner, covering background, title and button, parsed
 * by Gson.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Each colour is nullable, so a payload can leave any of them out.
 */
data class ErrorBannerColor(
    @Expose @SerializedName("bgColor") val bgColor: ColorData?,
    @Expose @SerializedName("titleColor") val titleColor: ColorData?,
    @Expose @SerializedName("buttonColor") val buttonColor: ColorData?
) : Serializable
