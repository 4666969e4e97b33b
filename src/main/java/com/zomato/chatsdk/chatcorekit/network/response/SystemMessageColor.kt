package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * data class for Color info of a system messages.
 *
 */
data class SystemMessageColor(
        @SerializedName("bgColor")
        @Expose
        val bgColor: ColorData?,
        @SerializedName("textColor")
        @Expose
        val textColor: ColorData?,
        @SerializedName("linksColor")
        @Expose
        val linksColor: ColorData?) :
        Serializable
