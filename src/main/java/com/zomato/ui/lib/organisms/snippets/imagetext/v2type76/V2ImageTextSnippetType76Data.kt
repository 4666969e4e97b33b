/*
 * Snippet model that Gson fills from JSON through the @Expose and @SerializedName keys, carrying
 * images, texts, media, a button, colors, a nested bottom container and a click action. Every
 * field defaults to null except isAnimated, which starts false, so any key missing from the JSON
 * leaves its field at that default. isAnimated and cornerRadius have no Gson annotations and are
 * set at runtime; WidthAnimationListener sets isAnimated to true once a width animation reaches
 * its target with no secondary view to chain to.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.media.Media

/**
 * titleData, subtitleData and bgColor override members declared by BaseSnippetData or the
 * implemented interfaces. bgColor, clickAction, shouldAnimate, isAnimated and cornerRadius are
 * var, so they can be changed after parsing, as the animation listener does with isAnimated.
 */
class V2ImageTextSnippetType76Data(
    @Expose @SerializedName("images") val images: List<ImageData>? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData?= null,
    @Expose @SerializedName("title_image") val titleImage: ImageData? = null,
    @Expose @SerializedName("top_right_image") val topRightImage: ImageData? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("media") val media: Media? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: V2ImageTextSnippetType76BottomContainer? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("should_animate") var shouldAnimate: Boolean? = null,
    var isAnimated: Boolean? = false,
    var cornerRadius: Float? = null
) : BaseSnippetData(),BackgroundColorHolder, UniversalRvData, RadiusConfigHolder, Marker2
