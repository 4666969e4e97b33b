package com.zomato.ui.lib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A row with a left image or icon, title, subtitle and a checkbox. checkedData and uncheckedData
 * are variants of this row shown for either state; a field they leave null falls back to this
 * row's own. Radii and widths are in dp.
 */
class ImageTextCheckBox3Data(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
    @SerializedName("left_icon") @Expose val leftIcon: IconData? = null,
    @SerializedName("checkbox") @Expose override val checkBoxData: CheckBoxData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bottom_button") @Expose val bottomButtonData: ButtonData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("border_width") @Expose val borderWidth: Int? = null,
    @SerializedName("top_radius") @Expose var topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose var bottomRadius: Float? = null,
    @SerializedName("layout_config") @Expose var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("top_separator") @Expose val topSeparator: SnippetConfigSeparator? = null,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("separator_config") @Expose var separatorConfigData: LayoutConfigData? = null,
    @SerializedName("should_title_subtitle_layout_wrap_content") @Expose var shouldTitleSubtitleLayoutWrapContent: Boolean? = null,
    @SerializedName("should_center_align_images") @Expose val shouldCenterAlignImages: Boolean? = null,
    @SerializedName("should_reduce_vertical_spacing") @Expose val shouldReduceVerticalSpacing: Boolean? = null,
    @SerializedName("guideline_spacing") @Expose val guidelineSpacing: Float? = null,
    @SerializedName("should_force_hide_ripple") @Expose val shouldForceHideRipple: Boolean? = null,
    @SerializedName("checked_data") @Expose val checkedData: ImageTextCheckBox3Data? = null,
    @SerializedName("unchecked_data") @Expose val uncheckedData: ImageTextCheckBox3Data? = null
) : BaseTrackingData(), UniversalRvData, CheckBoxDataProvider, Serializable
