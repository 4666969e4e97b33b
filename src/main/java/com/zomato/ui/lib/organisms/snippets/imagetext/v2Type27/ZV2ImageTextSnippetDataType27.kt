package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Card bound by ZV2ImageTextSnippetType27View: image, top tags, title with five subtitles (some
 * with icons), text tags, a stepper, a right toggle button and a bottom container.
 * maxContainerHeight is Int.MIN_VALUE until the list sets a common height.
 */
data class ZV2ImageTextSnippetDataType27(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("top_left_tag") @Expose val topLeftTag: TagData? = null,
    @SerializedName("top_tag") @Expose val topTag: TagData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4") @Expose val subtitle4Data: TextData? = null,
    @SerializedName("subtitle5") @Expose val subtitle5Data: TextData? = null,
    @SerializedName("subtitle_icon") @Expose val subtitleIcon: IconData? = null,
    @SerializedName("subtitle2_icon") @Expose val subtitle2Icon: IconData? = null,
    @SerializedName("subtitle3_icon") @Expose val subtitle3Icon: IconData? = null,
    @SerializedName("subtitle5_icon") @Expose val subtitle5Icon: IconData? = null,
    @SerializedName("stepper") @Expose val stepper: StepperData? = null,
    @SerializedName("tags") @Expose val tags: List<TagData>? = null,
    @SerializedName("top_right_toggle_button") @Expose val rightToggleButton: ToggleButtonData? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainer? = null,
    @SerializedName("elevation") @Expose val elevation: Int? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("border_width") @Expose val borderWidth: Float? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var maxContainerHeight: Int = Int.MIN_VALUE
) : InteractiveBaseSnippetData(), UniversalRvData, SpanLayoutProvider
