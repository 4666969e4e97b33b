/*
 * Gson model for the radio dropdown's background color, border color and item list.
 */
package com.zomato.ui.lib.data.connectingLink

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * When items is null, the listener has no flags to reset or set.
 */
data class ConnectingLinkType1RadioDropdownObject(
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("items") @Expose val items: List<ConnectingLinkType1RadioItem>? = null
) : Serializable
