/*
 * Holds one list of snippet items together with the decoration drawn around it: header, footer,
 * title, background, separators, buttons, tags and images. Gson fills each annotated field from
 * its JSON key, and the `id` and `bg_gradient` keys also accept `identifier` and `gradient`. The
 * class exposes its corner radii, highlight, border and identity through the provider interfaces
 * it implements. Those fields and `retainedPositionId` are vars, so whoever holds a parsed
 * instance can change them later.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ListItemMarker
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData

/**
 * T must be both a `UniversalRvData` and a `ListItemMarker`. Generic types are erased on the JVM,
 * so Gson can only build real T objects in `itemList` when it gets a concrete parameterized type,
 * such as a `TypeToken` for `SnippetItemListResponse<SomeItem>`. Because this is a data class,
 * `equals`, `hashCode` and `copy` cover only these constructor properties and none of the
 * `BaseTrackingData` state.
 */
data class SnippetItemListResponse<T>
constructor(
    @SerializedName(value = "id", alternate = ["identifier"])
    @Expose
    val id: String? = null,
    @SerializedName("items") @Expose val itemList: List<T>? = null,
    @SerializedName("header") @Expose val header: SnippetHeaderResponseData? = null,
    @SerializedName("show_as_single_snippet") @Expose val showAsSingleSnippet: Boolean? = null,
    @SerializedName("footer") @Expose val footer: SnippetFooterResponseData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("image") @Expose val titleImage: ImageData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
    @SerializedName(value = "bg_gradient", alternate = ["gradient"])
    @Expose
    val bgGradient: GradientColorData? = null,
    @SerializedName("separator") @Expose val separator: SnippetConfigSeparator? = null,
    @SerializedName("item_separator") @Expose val itemSeparator: SnippetConfigSeparator? = null,
    @SerializedName("bg_layout") @Expose val bgLayout: BGLayoutModel? = null,
    @SerializedName("footer_bg_layout") @Expose val footerLayout: BGLayoutModel? = null,
    @SerializedName("list_action") @Expose val listAction: ZHorizontalListActionData? = null,
    @SerializedName("disable_title_letter_spacing")
    @Expose
    val letterSpacingDisabled: Boolean? = true,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("bottom_tag") @Expose val bottomTag: TagData? = null,
    @SerializedName("bottom_lottie_button") @Expose val bottomLottieButton: TagData? = null,
    @SerializedName("vertical_subtitles")
    @Expose
    val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @SerializedName("max_count") @Expose val maxCount: Int? = null,
    @SerializedName("active_position") @Expose val activePosition: Int? = null,
    @SerializedName("is_checkable") @Expose val checkable: Boolean? = false,
    @SerializedName("bottom_right_tag") @Expose val bottomRightTag: TagData? = null,
    @SerializedName("bottom_tags") @Expose val bottomTags: List<TagData>? = null,
    @SerializedName("retained_position_item_id") @Expose var retainedPositionId: String? = null,
    @SerializedName("top_image") @Expose val topImage: ImageData? = null,
    @SerializedName("bottom_image") @Expose val bottomImage: ImageData? = null,
    @SerializedName("bottom_text") @Expose val bottomText: TextData? = null,
    @SerializedName("section") @Expose val sectionData: SectionData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null,
    override var border: Border? = null,
    @SerializedName("identity")
    @Expose
    override var identificationData: IdentificationData? = null
) : BaseTrackingData(), RadiusProvider, HighlightDataProvider, BorderProvider, IdentificationProvider where T : UniversalRvData, T : ListItemMarker
