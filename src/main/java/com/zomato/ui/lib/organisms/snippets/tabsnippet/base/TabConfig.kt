package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import java.io.Serializable

/**
 * Look of a tab strip and its tabs. The first group comes from JSON (sizes in dp, colours as
 * ColorData). The second group is set by the app when it builds a strip itself; those sizes are
 * pixels and the plain Int colours are colour resource ids.
 */
class TabConfig(
    @SerializedName("tab_mode") @Expose var tabMode: TabMode? = null,
    @SerializedName("indicator_color") @Expose var indicatorColor: ColorData? = null,
    @SerializedName("indicator_height") @Expose var indicatorHeight: Int? = null,
    @SerializedName("is_full_width") @Expose var isFullWidth: Boolean? = null,
    @SerializedName("alignment") @Expose var alignment: String? = null,
    @SerializedName("active_primary_color") @Expose var activePrimaryColor: ColorData? = null,
    @SerializedName("active_secondary_color") @Expose var activeSecondaryColor: ColorData? = null,
    @SerializedName("selected_text_color") @Expose var selectedTextColor: ColorData? = null,
    @SerializedName("unselected_text_color") @Expose var unselectedTextColor: ColorData? = null,
    @SerializedName("selected_border_color") @Expose var selectedBorderColor: ColorData? = null,
    @SerializedName("unselected_border_color") @Expose var unselectedBorderColor: ColorData? = null,
    @SerializedName("border_color") @Expose var borderColor: ColorData? = null,
    @SerializedName("border_width") @Expose var borderWidth: Int? = null,
    @SerializedName("selected_border_width") @Expose var selectedBorderWidth: Int? = null,
    @SerializedName("border") @Expose var border: Border? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("should_stick_to_top_on_scroll") @Expose var shouldStickToTopOnScroll: Boolean? = null,
    @SerializedName("wrap_height") @Expose var wrapHeight: Boolean? = null,
    @SerializedName("tab_height") @Expose var tabHeight: Int? = null,
    var rightOffset: Int? = null,
    var backgroundColor: ColorData? = null,
    var selectedBackgroundColor: ColorData? = null,
    var dividerColor: ColorData? = null,
    var textColor: Int? = null,
    var countTextColor: Int? = null,
    var selectedColor: Int? = null,
    var unselectedColor: Int? = null,
    var tabLabelSelectedColor: Int? = null,
    var tabLabelUnselectedColor: Int? = null,
    var titleStartSpacing: Int? = null,
    var titleEndSpacing: Int? = null,
    var iconEndSpacing: Int? = null,
    var titlePadding: Int? = null,
    var countPadding: Int? = null,
    var topSpacing: Int? = null,
    var bottomSpacing: Int? = null,
    var innerSpacing: Int? = null,
    var subTabPaddingHorizontal: Int? = null,
    var indicatorCornerRadius: Int? = null,
    var margins: Int? = null,
    var imageSize: Int? = null,
    var iconSize: Int? = null,
    var enableSmoothScroll: Boolean? = null,
    var shouldNotShowTabRippleColor: Boolean? = null
) : Serializable
