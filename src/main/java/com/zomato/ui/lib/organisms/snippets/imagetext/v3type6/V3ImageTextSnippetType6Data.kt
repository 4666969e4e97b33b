/*
 * Holds the parsed data for one image-and-text snippet: its top-level text, tag, button,
 * background and click actions, plus a middle container (title, two subtitles, left image) and a
 * bottom container (title, shimmer flag, gradients). Each key-mapped field is nullable and
 * defaults to null, so a key absent from the payload leaves that part null for the view to handle.
 * The snippet type also takes its background-holder and click-action roles from the interfaces it
 * implements.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvSnippetMarker
import com.zomato.ui.lib.data.GradientColorAccessor
import java.io.Serializable

data class V3ImageTextSnippetType6Data(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("tag1")
    @Expose
    val tag1Data: TagData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_gradient")
    @Expose
    override var gradientColorData: GradientColorData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null,
    @SerializedName("middle_container")
    @Expose
    val middleContainer: MiddleContainerData? = null,
    var topRadius: Float? = null) : InteractiveBaseSnippetData(), UniversalRvData, RvSnippetMarker, BackgroundColorHolder, GradientColorAccessor {

    /**
     * The footer section of the snippet. shouldShowShimmer is a nullable var, so it can be changed
     * after parsing. Code reading it must treat null separately from false.
     */
    data class BottomContainer(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("show_shimmer")
        @Expose
        var shouldShowShimmer: Boolean? = null,
        @SerializedName("top_separator_gradient")
        @Expose
        val topSeparatorGradient: GradientColorData? = null,
        @SerializedName("bg_gradient")
        @Expose
        val bgGradient: GradientColorData? = null
    ) : Serializable

    /**
     * The "subtitle1" key maps to subtitleData here, which is how this class fills the
     * TitleSubtitleHolder contract. The outer class maps the same key to subtitle1Data instead.
     */
    data class MiddleContainerData(@SerializedName("title")
                                   @Expose
                                   override val titleData: TextData? = null,
                                   @SerializedName("subtitle1")
                                   @Expose
                                   override val subtitleData: TextData? = null,
                                   @SerializedName("subtitle2")
                                   @Expose
                                   override val subtitle2Data: TextData? = null,
                                   @SerializedName("left_image")
                                   @Expose
                                   val leftImage: ImageData? = null) :
        Serializable, TitleSubtitleHolder
}
