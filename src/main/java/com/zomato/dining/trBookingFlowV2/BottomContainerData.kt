/*
 * A Gson-mapped, serializable model of a bottom container holding an id, a background color and
 * one button. Every field defaults to null, and bgColor is a var, so it can be changed after
 * parsing.
 */
package com.zomato.dining.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class BottomContainerData(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @Expose
    @SerializedName("bottom_button")
    val buttonData : ButtonData? = null
) : Serializable
