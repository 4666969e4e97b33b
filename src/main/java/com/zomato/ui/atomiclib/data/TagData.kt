/*
 * Describes a tag as read by Gson: title and subtitle, colours or a gradient, size, shimmer,
 * alignment, image, corner radius, border, shadow, transparency and click actions. Fields without
 * @Expose, such as tagColor, animationData and shouldUnderline, have no mapped JSON key. It can
 * sit in a universal recycler list and exposes its click actions, id and border through the
 * interfaces it implements.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider

/**
 * Here cornerRadius is a plain parameter, not a property; the init block hands it to the open
 * property. Gson fills tagSize from either the "size" or the "type" key.
 */
open class TagData(
    @Expose
    @SerializedName("title")
    var tagText: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null,
    @Expose
    @SerializedName("bg_color")
    var tagColorData: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    var borderColor: ColorData? = null,
    var tagColor: String? = null,
    @Expose
    @SerializedName(value = "size", alternate = ["type"])
    var tagSize: String? = null,
    @Expose
    @SerializedName("gradient")
    var gradientColorData: GradientColorData? = null,

    @Expose
    @SerializedName("shimmer")
    var shimmerData: ShimmerData? = null,

    @Expose
    @SerializedName("alignment")
    var alignment: String? = null,
    @Expose
    @SerializedName("image")
    var image: ImageData? = null,
    cornerRadius: Int? = null,
    /** Start and top colours of the tag's background gradient. */
    var startGradientData: ColorData? = null,
    var topGradientData: ColorData? = null
) : BaseTrackingData(), UniversalRvData, ClickActionProvider, Identifiable, Marker,
    SecondaryClickActionsProvider, BorderProvider {
    @Expose
    @SerializedName("click_action")
    override var clickAction: ActionItemData? = null

    /** The animation played over the tag once laid out; set from code only (no JSON key). */
    var animationData: TagAnimationData? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this null is set
     * first and the init block below then writes the constructor's value; placing init above this
     * line would let the null overwrite it.
     */
    @Expose
    @SerializedName("corner_radius")
    open var cornerRadius: Int? = null

    @Expose
    @SerializedName("id")
    override val id: String? = null

    @Expose
    @SerializedName("shadow_color")
    var shadowColor: ColorData? = null

    /**
     * Starts at 0.0 rather than null, so a tag built without a value has zero transparency.
     */
    @Expose
    @SerializedName("transparency")
    var transparency: Double? = 0.0

    var shouldUnderline: Boolean? = false

    @Expose
    @SerializedName("border_data")
    override var border: Border? = null

    @Expose
    @SerializedName("secondary_click_actions")
    override var secondaryClickActions: List<ActionItemData>? = null

    init {
        // Goes through the (overridable) setter
        this.cornerRadius = cornerRadius
    }
}
