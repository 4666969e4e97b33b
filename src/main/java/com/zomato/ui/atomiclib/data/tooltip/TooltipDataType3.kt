/*
 * Describes a tooltip with a left image, two bottom images, a placement and the names of focused
 * views; as a plain class, its instances compare by reference.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData

class TooltipDataType3(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("left_image") override val imageData: ImageData? = null,
    @Expose @SerializedName("bottom_image_1") val bottomImage1Data: ImageData? = null,
    @Expose @SerializedName("bottom_image_2") val bottomImage2Data: ImageData? = null,
    @Expose @SerializedName("position") val position: Position? = null,
    @Expose @SerializedName("focused_views") val focusedViews: ArrayList<String>? = null
) : BaseTooltipData(), BgColorHolder {
    /**
     * Gson matches the JSON strings top and bottom to these constants through SerializedName, and
     * any other string matches no constant.
     */
    enum class Position(val value: String) {
        @Expose @SerializedName("top") TOP("top"),
        @Expose @SerializedName("bottom") BOTTOM("bottom");
    }
}
