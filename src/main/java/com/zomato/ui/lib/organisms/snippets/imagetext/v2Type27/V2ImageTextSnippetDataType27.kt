/*
 * Describes a rich card row with an image, icon, tags, rating, title, up to five subtitles, a
 * stepper, a toggle button, a gradient, a border and a bottom container, all parsed from JSON by
 * Gson. It acts as interactive snippet data, supplies its image and subtitle through provider
 * interfaces, and carries a span layout config for grid placement. The fields after borderWidth
 * are mutable and are set in code after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataProvider
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemDataMarker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData

data class V2ImageTextSnippetDataType27(
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("icon") @Expose val iconData: IconData? = null,
    @SerializedName("top_left_tag") @Expose val topLeftTag: IconTagData? = null,
    @SerializedName("top_tag") @Expose val topTag: TagData? = null,
    @SerializedName("rating_snippet") @Expose val ratingData: RatingSnippetItemData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4") @Expose val subtitle4Data: TextData? = null,
    @SerializedName("subtitle5") @Expose val subtitle5Data: TextData? = null,
    @SerializedName("stepper") @Expose val stepper: StepperData? = null,
    @SerializedName("tags") @Expose val tags: List<TagData>? = null,
    @SerializedName("top_right_toggle_button") @Expose val toggleButtonData: ToggleButtonData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("gradient") @Expose val gradientData: GradientColorData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainer? = null,
    @SerializedName("elevation") @Expose val elevation: Int? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("border_width") @Expose val borderWidth: Float? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var dummyTags: List<TagData>?=null,
    var dummySubtitle5: TextData?=null,
    var subtitleIcon: IconData?=null,
    var subtitle2Icon: IconData?=null,
    var subtitle3Icon: IconData?=null,
    var subtitle5Icon: IconData?=null,
    var maxContainerHeight: Int = Int.MIN_VALUE
) : InteractiveBaseSnippetData(), RvItemDataMarker, UniversalRvData, ImageDataProvider, SubtitleDataProvider, SpanLayoutProvider
