/*
 * Holds one type 10 image-text row: Gson fills the @Expose fields from their snake_case keys, and
 * the other fields are state that code assigns after parsing. Through its interfaces the same
 * object also supplies background colour, identification data, the shimmer flag, spacing, corner
 * radii and highlight data to any code that reads those interfaces. Properties declared in the
 * class body lie outside the primary constructor, so the data class's equals, hashCode, copy and
 * toString ignore them.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import android.widget.ImageView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Left image and icon, title with two subtitles, and up to four buttons (right, right-bottom,
 * top, bottom) plus a stepper. leftImageScaleType, the layout configs and startShimmer are set in
 * code and never read from JSON.
 */
data class V2ImageTextSnippetDataType10(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("left_icon") @Expose val leftIcon: IconData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("top_button") @Expose val topButtonData: ButtonData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("right_button2") @Expose val rightButton2Data: ButtonData? = null,
    @SerializedName("stepper") @Expose val stepperData: StepperData? = null,
    var layoutConfig: LayoutConfigData? = null,
    var rightActionLayoutConfig: LayoutConfigData? = null,
    @SerializedName("identity") @Expose override var identificationData: IdentificationData? = null,
    var leftImageScaleType: ImageView.ScaleType? = null,
    override var startShimmer: Boolean? = null,
    var marginConfig: LayoutConfigData? = null,
    var containerMargin: LayoutConfigData? = null,
    var itemPadding: LayoutConfigData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder, IdentificationProvider, ShimmerItem,
    SpacingConfigurationHolder, RadiusProvider, HighlightDataProvider {
    // As a body property, it is reset to false by copy(), and two rows that differ only here still
    // compare equal, so any code that relies on it has to set it again on each copy.
    var isFirstRowItem: Boolean = false

    // topRadius and bottomRadius meet RadiusProvider as mutable properties, so a value assigned
    // later changes this same instance; both stay null until something assigns them.
    override var topRadius: Float? = null

    override var bottomRadius: Float? = null

    // Meets HighlightDataProvider; it has no @Expose or @SerializedName and starts as null.
    override var highlightData: SnippetHighlightData? = null
}
