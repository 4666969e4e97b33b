package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.media.Media

/**
 * A video card: the media plays over the image, with titles and a subtitle on a gradient at the
 * bottom. visibleCards is how many cards fit the screen width.
 */
data class VideoSnippetDataType4(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("media") val media: Media? = null,
    @Expose @SerializedName("title1") val title1Data: TextData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("end_bottom_image") val endBottomImageData: ImageData? = null,
    @Expose @SerializedName("bottom_trailing_image") val bottomTrailingImageData: ImageData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradientColorData: GradientColorData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("should_auto_play") val shouldAutoPlay: Boolean? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("should_remove_corner_radius") val shouldRemoveCornerRadius: Boolean? = null,
    @Expose @SerializedName("disable_animation_on_tap") val disableAnimationOnTap: Boolean? = null,
    @Expose @SerializedName("visible_cards") override var visibleCards: Float? = null
) : BaseSnippetData(), UniversalRvData, SpanLayoutProvider, BackgroundColorHolder, Identifiable
