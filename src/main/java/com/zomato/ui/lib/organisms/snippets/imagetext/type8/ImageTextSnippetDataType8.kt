package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Image card with a title, subtitle and optional text, a left tag, a rating in the corner and
 * one at the bottom. A selected item with an overlay container is framed and shows its icon.
 * visibleCards sets how many cards fit the screen; shouldAnimate plays the entry animation once.
 */
data class ImageTextSnippetDataType8(
    @Expose @SerializedName("identifier") val identifier: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("optional_text") val optionalTextData: TextData? = null,
    @Expose @SerializedName("left_tag") val leftTagData: TextData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingData? = null,
    @Expose @SerializedName("rating_bottom") val ratingBottomData: RatingData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("overlay_container") val overlayContainer: OverlayContainer? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("visible_cards") override var visibleCards: Float? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_action") val secondaryClickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("post_body") val postBody: String? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var shouldAnimate: Boolean = false,
    var extraData: Any? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder {

    /**
     * Frame drawn around the image of a selected item: its corner radius (dp) and fill color.
     */
    data class OverlayContainer(
        @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
        @Expose @SerializedName("bg_color") val bgData: ColorData? = null
    ) : Serializable
}
