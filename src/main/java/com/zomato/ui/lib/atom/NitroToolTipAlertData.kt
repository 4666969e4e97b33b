/*
 * Extends alert data with tooltip styling that Gson reads from JSON keys: shimmer gradient, border
 * width and color, position, repeat count, and animation and dismiss-icon flags. The class also
 * implements UniversalRvData, so it can be used as a recycler item, and RadiusProvider, which
 * supplies the corner radii.
 */
package com.zomato.ui.lib.atom

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

class NitroToolTipAlertData : AlertData(), UniversalRvData, RadiusProvider {

    @SerializedName("shimmer_color")
    @Expose
    var shimmerColor: GradientColorData? = null
        /**
         * Only the class itself or Gson's reflective field writes can set the serialized fields.
         */
        private set

    @SerializedName("border_width")
    @Expose
    var strokeWidth: Float? = null
        private set

    /**
     * Unlike its neighbours it has no JSON key and a public setter, and it starts at 0.
     */
    var animationCurrentCount: Int = 0

    @SerializedName("animation_repeat_count")
    @Expose
    var animationRepeatCount: Int? = null
        private set

    @SerializedName("tooltip_position")
    @Expose
    var tooltipPosition: String? = null
        private set

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null
        private set

    @SerializedName("should_show_animation")
    @Expose
    var shouldShowAnimation: Boolean? = null
        private set


    @SerializedName("should_show_dismiss_icon")
    @Expose
    var shouldShowDismissIcon: Boolean? = null
        private set

    /**
     * The radii have no JSON key, and any holder of the object can set them.
     */
    override var topRadius: Float? = null

    override var bottomRadius: Float? = null
}
