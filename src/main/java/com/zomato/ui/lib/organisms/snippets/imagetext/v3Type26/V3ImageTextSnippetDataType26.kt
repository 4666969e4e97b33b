/*
 * Holds the parsed content of one image-text snippet (image, title, subtitle, bottom button, tag,
 * optional overlay, right image and styling flags), with Gson mapping each annotated property to a
 * JSON key. It implements several holder and provider interfaces, so generic list code can read
 * its image, background colour, radius and span layout without knowing this exact type.
 * OverlayContainerData nests a second title, subtitle and click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * properties left unset keep these defaults.
 */
data class V3ImageTextSnippetDataType26(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("overlay_container") var overlayContainer: OverlayContainerData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("right_image") val rightImageData: ImageData? = null,
    @Expose @SerializedName("should_hide_shadow") val shouldHideShadow: Boolean? = true,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    var subtitle1LayoutConfigData: LayoutConfigData? = null,
    var titleMinLines: Int = Int.MIN_VALUE
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RadiusConfigHolder,
    ImageDataProvider,
    Marker,
    BackgroundColorHolder,
    SpanLayoutProvider {

    /**
     * Unlike the outer class, these parameters have no defaults, so code that builds one must pass
     * all three; each is nullable and var.
     */
    data class OverlayContainerData(
        @Expose @SerializedName("title") var titleData: TextData?,
        @Expose @SerializedName("subtitle") var subtitleData: TextData?,
        @Expose @SerializedName("click_action") var clickAction: ActionItemData?
    ) : BaseTrackingData()
}
