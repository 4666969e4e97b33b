/*
 * Describes a screen header that Gson parses from JSON. It holds a title and three subtitles,
 * colours, images, a left icon, a right button, active orders, a pill, order-switch data and a
 * refresh button. Every field is nullable and defaults to null, so a missing key leaves null and
 * each reader must check for it. Tracking fields come from BaseTrackingData.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Some JSON keys differ from the property names, so a rename must keep the SerializedName values.
 * For example, subtitle reads "subtitle1", isStatusBarTextColorLight reads "is_status_bar_light"
 * and headerPillData reads "pill_data". The var fields can be replaced after parsing, but the val
 * fields cannot.
 */
data class HeaderData(
    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    var subtitle: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    var subtitle2: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    var subtitle3: TextData? = null,
    @SerializedName("is_status_bar_light")
    @Expose
    var isStatusBarTextColorLight: Boolean? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("active_orders")
    @Expose
    var activeOrders: ArrayList<ActiveOrder>? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData? = null,
    @SerializedName("switch_order_data")
    @Expose
    var switchOrderData: SwitchOrderData? = null,
    @SerializedName("pill_data")
    @Expose
    val headerPillData: HeaderPillData? = null,
    @SerializedName("bg_image")
    @Expose
    var bgImage: ImageData? = null,
    @SerializedName("refresh_button_data")
    @Expose
    var refreshButtonData: DelayActionButtonData? = null,
    @SerializedName("bottom_image")
    @Expose
    var bottomImageData: ImageData? = null
) : BaseTrackingData()
