/*
 * Gson model for a trailing block: colours, a title with suffix icon, a subtitle, a background
 * image and a click action. It also carries tracking data from BaseTrackingData and a runtime
 * visibility flag.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ZTrailingBlockData(
    @Expose
    @SerializedName("tab_id") var tabId: List<String>? = null,

    @Expose
    @SerializedName("bg_color") var bgColor: ColorData? = null,

    @Expose
    @SerializedName(value = "border_color") var borderColor: ColorData? = null,

    @Expose
    @SerializedName("title") var title: TextData? = null,

    @Expose
    @SerializedName("title_suffix_icon") var titleSuffixIcon: IconData? = null,

    @Expose
    @SerializedName("subtitle1") var subtitle1: TextData? = null,

    @Expose
    @SerializedName("bg_image") var bgImage: ImageData? = null,

    @Expose
    @SerializedName("click_action") var clickAction: ActionItemData? = null,

    var isVisible: Boolean = false ) : BaseTrackingData()
