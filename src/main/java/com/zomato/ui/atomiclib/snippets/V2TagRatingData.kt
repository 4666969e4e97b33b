package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A rating tag: an icon and a title on a colored, bordered pill, with an optional subtitle.
 * tagSize names one of RATING_DIMEN_TYPES and overrides the view's own size.
 */
class V2TagRatingData : Serializable {
    @SerializedName("title")
    @Expose
    var titleData: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitleData: TextData? = null

    @SerializedName("icon")
    @Expose
    var iconData: IconData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null

    @SerializedName("size")
    @Expose
    var tagSize: String? = null

    @SerializedName("show_underline")
    @Expose
    var showUnderline: Boolean? = null
}
