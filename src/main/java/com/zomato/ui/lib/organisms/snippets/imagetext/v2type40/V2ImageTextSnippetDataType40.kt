/*
 * Models one image-text snippet whose fields Gson fills from JSON keys named in the annotations: a
 * top container, a bottom container and an optional overlay container, plus click actions and
 * background styling. The overlay reuses the bottom container type, so both bottom containers can
 * be read by the same code. Nested types implement shared provider interfaces, so generic helpers
 * can read their titles, subtitles, images and background color without knowing this snippet. The
 * root object also serves as a list item that carries a span layout config.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitlesProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.ImagesProvider
import java.io.Serializable

/**
 * The class is open, and overlayContainer, spanLayoutConfig, shouldShowBottomContainer and
 * maxBottomContainerHeight are vars, so they can change after parsing. The last three are not tied
 * to a JSON key by annotation and default to null, false and 0f. isScratchable is a nullable
 * Boolean, so a missing key stays null rather than false.
 */
open class V2ImageTextSnippetDataType40(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("is_scratchable") @Expose val isScratchable: Boolean? = null,
    @SerializedName("top_container") @Expose val topContainer: TopContainerData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainerData? = null,
    @SerializedName("overlay_container") @Expose var overlayContainer: OverlayContainerData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
    var shouldShowBottomContainer: Boolean = false,
    var maxBottomContainerHeight: Float = 0f
) : InteractiveBaseSnippetData(), UniversalRvData, SpanLayoutConfigHolder, SpanLayoutProvider, Identifiable {

    /**
     * The JSON key "image" maps to centerImage, while "images" fills the list that ImagesProvider
     * exposes; the two are separate fields. subtitle2Data, the separator, the top-start image and
     * both tags sit outside TitleSubtitlesProvider and must be read directly.
     */
    data class TopContainerData(
        @SerializedName("image") @Expose val centerImage: ImageData? = null,
        @SerializedName("images") @Expose override val images: List<ImageData>? = null,
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
        @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null,
        @SerializedName("top_start_image") @Expose val topStartImage: ImageData? = null,
        @SerializedName("tag") @Expose val tagData: TagData? = null,
        @SerializedName("right_tag") @Expose val rightTag: TagData? = null
    ) : ImagesProvider, TitleSubtitlesProvider, Serializable

    /**
     * The nested bottomContainer is its own instance, read from the overlay's "bottom_container"
     * key, apart from the root's bottomContainer. showShimmer is nullable, so a missing key stays
     * null rather than false.
     */
    data class OverlayContainerData(
        @SerializedName("image") @Expose override val imageData: ImageData? = null,
        @SerializedName(value = "bottom_container") @Expose val bottomContainer: BottomContainerData? = null,
        @SerializedName(value = "show_shimmer") @Expose val showShimmer: Boolean? = null
    ) : ImageDataProvider, Serializable

    /**
     * bgColor is a var overriding BackgroundColorHolder, so it can be reassigned after parsing.
     * The "button", "button1" and "button2" keys fill three independent slots. The "click_action"
     * key here belongs to this container and is separate from the root snippet's clickAction.
     */
    data class BottomContainerData(
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
        @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
        @SerializedName("alignment") @Expose val alignment: String? = null,
        @SerializedName("click_action") @Expose val bottomContainerClickAction: ActionItemData? = null,
        @SerializedName("button") @Expose val buttonData: ButtonData? = null,
        @SerializedName("button1") @Expose val button1Data: ButtonData? = null,
        @SerializedName("button2") @Expose val button2Data: ButtonData? = null,
        @SerializedName("button_separator") @Expose val buttonSeparatorData: SnippetConfigSeparator? = null
    ) : TitleSubtitlesProvider, Serializable, BackgroundColorHolder
}
