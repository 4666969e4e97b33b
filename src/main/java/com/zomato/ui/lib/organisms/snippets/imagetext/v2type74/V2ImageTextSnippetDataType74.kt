/*
 * Models the JSON payload of an image-and-text snippet that Gson reads, mapping each key named in
 * @SerializedName to a nullable field with a default. The outer class holds a top, a bottom and an
 * optional overlay container along with primary and secondary click actions. spanLayoutConfig and
 * shouldShowBottomContainer carry no JSON key and are set in code after parsing. The nested
 * containers implement shared provider interfaces, so common UI code can read their titles,
 * subtitles, images and background color through the same accessors.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.ImagesProvider
import java.io.Serializable

/**
 * overlayContainer, spanLayoutConfig and shouldShowBottomContainer are var, so they can be changed
 * after the object is built. The other fields stay fixed, and copy() is the way to vary them.
 * isScratchable is a nullable Boolean, so null stays distinct from false.
 */
data class V2ImageTextSnippetDataType74(
    @Expose
    @SerializedName("id")
    override val id: String? = null,
    @Expose
    @SerializedName("is_scratchable")
    val isScratchable: Boolean? = null,
    @Expose
    @SerializedName("top_container")
    val topContainer: TopContainerData? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: BottomContainerData? = null,
    @Expose
    @SerializedName("overlay_container")
    var overlayContainer: OverlayContainerData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    var shouldShowBottomContainer: Boolean = false
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, SpanLayoutProvider, Identifiable {

    // Uses the interface's default span computation.
    override fun getItemSpan(spanCount: Int): Int = super<SpanLayoutProvider>.getItemSpan(spanCount)

    /**
     * The JSON keys title, subtitle and subtitle2 map onto titleData, subtitleData and
     * subtitle2Data, the names TitleSubtitleProvider overrides, so code that reads the interface
     * needs no knowledge of this class.
     */
    data class TopContainerData(
        @Expose
        @SerializedName("images")
        override val images: List<ImageData>? = null,
        @Expose
        @SerializedName("title")
        override val titleData: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        override val subtitleData: TextData? = null,
        @Expose
        @SerializedName("subtitle2")
        override val subtitle2Data: TextData? = null,
        @Expose
        @SerializedName("bottom_separator")
        val bottomSeparator: SnippetConfigSeparator? = null,
        @Expose
        @SerializedName("top_start_image")
        val topStartImage: ImageData? = null,
        @Expose
        @SerializedName("tag")
        val tagData: TagData? = null
    ) : TitleSubtitleProvider, ImagesProvider, Serializable

    /**
     * bgColor is the only constructor parameter in the file without a default, so Kotlin callers
     * must pass it, even as null. It is var to match BackgroundColorHolder, which lets the color
     * be reassigned later.
     */
    data class BottomContainerData(
        @Expose
        @SerializedName("title")
        override val titleData: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        override val subtitleData: TextData? = null,
        @Expose
        @SerializedName("subtitle2")
        override val subtitle2Data: TextData? = null,
        @Expose
        @SerializedName("bg_color")
        override var bgColor: ColorData?
    ) : TitleSubtitleProvider, Serializable, BackgroundColorHolder

    /**
     * The overlay reuses BottomContainerData for its own bottom section, and the image key feeds
     * imageData for ImageDataProvider.
     */
    data class OverlayContainerData(
        @Expose
        @SerializedName("image")
        override val imageData: ImageData? = null,
        @Expose
        @SerializedName("bottom_container")
        val bottomContainer: BottomContainerData? = null,
        @Expose
        @SerializedName("show_shimmer")
        val showShimmer: Boolean? = null
    ) : Serializable, ImageDataProvider

}
