/*
 * Holds display data for a bottom sticky element: a button, left image, title, subtitle, right
 * icon, click action, background color or gradient, border, tag and a scroll config. Gson fills
 * each field from the snake_case key named in its @SerializedName. Every field is nullable or has
 * a default, so a missing key leaves null instead of failing the parse. The fields declared with
 * var can be replaced after parsing; the others stay fixed.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

import java.io.Serializable

data class BottomStickyText(
        @SerializedName("button")
        @Expose
        val buttonData: ButtonData? = null,
        @SerializedName("left_image")
        @Expose
        val leftImageData: ImageData? = null,
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("subtitle")
        @Expose
        val subtitleData: TextData? = null,
        @SerializedName("right_icon")
        @Expose
        val rightIconData: IconData? = null,
        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null,
        @SerializedName("bg_color")
        @Expose
        var bgColor: ColorData? = null,
        @SerializedName("bg_gradient")
        @Expose
        var bgGradient: GradientColorData? = null,
        @SerializedName("border")
        @Expose
        var borderData: Border? = null,
        @SerializedName("config")
        @Expose
        var config: Config? = null,
        @SerializedName("tag")
        @Expose
        var tag: TagData? = null,
        @SerializedName("should_not_stick")
        @Expose
        var shouldNotStick: Boolean? = null,
        var initialized: Boolean = false
) : BaseTrackingData() {
    /**
     * percentageMenuScroll stays null when "percentage_menu_scroll" is absent, so anything reading
     * it must handle the missing value.
     */
    data class Config(
            @SerializedName("percentage_menu_scroll")
            @Expose
            val percentageMenuScroll: Float? = null
    ) : Serializable
}
