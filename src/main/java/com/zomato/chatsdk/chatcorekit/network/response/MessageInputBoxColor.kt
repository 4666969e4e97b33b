/*
 * Groups the colors of a message input box, each read by Gson from the key named like its
 * property; absent colors stay null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Unlike the sibling responses, keys here are camelCase, so a payload sending snake_case such as
 * bg_color would leave bgColor null.
 */
data class MessageInputBoxColor(
    @SerializedName("placeHolderColor")
    @Expose
    val placeHolderColor: ColorData?,
    @SerializedName("textColor")
    @Expose
    val textColor: ColorData?,
    @SerializedName("bgColor")
    @Expose
    val bgColor: ColorData?,
    @SerializedName("inputBgColor")
    @Expose
    val inputBgColor: ColorData?,
    @SerializedName("leftIconColor")
    @Expose
    val leftIconColor: ColorData?,
    @SerializedName("rightIconColor")
    @Expose
    val rightIconColor: ColorData?,
    @SerializedName("previewIconColor")
    @Expose
    val previewIconColor: ColorData?,
    @SerializedName("cursorColor")
    @Expose
    val cursorColor: ColorData?
) : Serializable
