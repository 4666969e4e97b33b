package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * A button with an on/off state (bookmark, like, vote). isSelected, inherited from ButtonData,
 * holds the state; toggleType names what is toggled, e.g. "dish_bookmark" or "like".
 */
open class ToggleButtonData : ButtonData() {

    @SerializedName("toggle_type")
    @Expose
    var toggleType: String? = null

    @SerializedName("source")
    @Expose
    var source: String? = null

    @SerializedName("unique_id")
    @Expose
    var uniqueId: String? = null

    @SerializedName("animation_data")
    @Expose
    var animationData: AnimationData? = null

    @SerializedName("bookmark_config")
    @Expose
    var bookmarkConfig: ToggleBookmarkConfig? = null

    @SerializedName("selected_bg_color")
    @Expose
    var selectedBgColor: ColorData? = null

    @SerializedName("unselected_bg_color")
    @Expose
    var unselectedBgColor: ColorData? = null

    @SerializedName("selected_thumb_color")
    @Expose
    var selectedThumbColor: ColorData? = null

    @SerializedName("unselected_thumb_color")
    @Expose
    var unselectedThumbColor: ColorData? = null

    /**
     * A toggle can be flipped unless the server marked the action disabled (1).
     */
    var isEnabled: Boolean
        get() = isActionDisabled != 1
        set(value) {
            isActionDisabled = if (value) 0 else 1
        }
}
