/*
 * Models a header parsed from JSON by Gson: texts, images, colors, buttons and a tap action. Being
 * Serializable, it can be nested in other Serializable data such as InputBottomSheetData.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable
import java.util.ArrayList

/**
 * subtitle reads either "subtitle" or "subtitle1" but is written under "subtitle". Reassigning a
 * var field after parsing changes equals and hashCode, since the data class compares every
 * constructor field. isStatusBarTextColorLight is nullable, so an absent value stays distinct from
 * false.
 */
data class HeaderData(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName(value = "subtitle", alternate = ["subtitle1"]) @Expose val subtitle: TextData?,
    @SerializedName("subtitle2") @Expose var subtitle2: TextData? = null,
    @SerializedName("subtitle3") @Expose var subtitle3: TextData? = null,
    @SerializedName("right_buttons") @Expose val buttonList: ArrayList<ButtonData>? = null,
    @SerializedName("is_status_bar_light") @Expose var isStatusBarTextColorLight: Boolean? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("left_icon") @Expose val leftIcon: IconData? = null,
    @SerializedName("bg_image") @Expose var bgImage: ImageData? = null,
    // The header's tap: clickAction is the action type (a string, so not under the "click_action"
    // key that holds action objects elsewhere), trackingData its action data.
    @SerializedName("click_action_type") @Expose val clickAction: String? = null,
    @SerializedName("tracking_data") @Expose val trackingData: Any? = null) : Serializable
