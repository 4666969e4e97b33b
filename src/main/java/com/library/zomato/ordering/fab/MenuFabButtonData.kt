/*
 * Button data parsed from JSON for the menu FAB. It adds placement, version, expand and collapse
 * images, list and tooltip settings and an animation count to ButtonData. cornerRadius carries no
 * JSON annotation.
 */
package com.library.zomato.ordering.fab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

class MenuFabButtonData(
    @SerializedName("position")
    @Expose
    val fabPosition: String? = null,
    @SerializedName("version")
    @Expose
    val fabVersion: String? = null,
    @SerializedName("fab_image")
    @Expose
    val fabImageData: MenuFabButtonImageData? = null,
    @SerializedName("fab_list_config")
    @Expose
    val fabListConfigData: MenuFabListConfigData? = null,
    @SerializedName("tooltip_config")
    @Expose
    val tooltipConfig: ToolTipConfigData? = null,
    @SerializedName("fab_button_animation_count")
    @Expose
    val fabButtonAnimationCount: Int? = null,
    var cornerRadius: Float? = null
) : ButtonData() {

    /**
     * Maps the position string to a numeric code: for example, "bottom_center" gives 2, while null
     * or any unlisted string gives 0.
     */
    fun getMenuFabPosition(): Int {
        return when (fabPosition) {
            "top_right" -> 1
            "bottom_right_smart_menu" -> 3
            "bottom_center" -> 2
            else -> 0
        }
    }
}
