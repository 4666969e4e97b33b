/*
 * Holds popup content and styling read from JSON by Gson: title, subtitle, icon, two colors and
 * two buttons, all nullable so partial payloads still parse.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Java serialization of an instance also writes every non-null nested value, so each referenced
 * type must itself be Serializable or writing fails.
 */
data class TicketPopupConfig(

    @SerializedName("title")
    @Expose
    val title: TextData?,

    @SerializedName("sub_title")
    @Expose
    val subTitle: TextData?,

    @SerializedName("icon")
    @Expose
    val icon: IconData?,

    @SerializedName("track_color")
    @Expose
    val trackColor: ColorData?,

    @SerializedName("indicator_color")
    @Expose
    val indicatorColor: ColorData?,

    @SerializedName("positive_button")
    @Expose
    val positiveButton: ButtonData?,

    @SerializedName("neutral_button")
    @Expose
    val neutralButton: ButtonData?

) : Serializable
