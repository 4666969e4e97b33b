package com.zomato.ui.lib.organisms.snippets.instructions.v1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import java.io.Serializable

/**
 * Delivery instruction card of the cart: a left icon, a title and two subtitles with tags, a top
 * right button, a bottom right image, a list of bottom rows (icon or image, text, button, audio)
 * and a bottom button. The layout configs give the margins of the title container and of each
 * bottom row's title and button.
 */
data class CartDeliveryInstructionData(
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("title_tag") val titleTag: TagData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle1_tag") val subtitle1Tag: TagData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData? = null,
    @Expose @SerializedName("bottom_right_image") val bottomRightImage: ImageData? = null,
    @Expose @SerializedName("bottom_items") val bottomItems: List<BottomItem>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border") override var border: Border? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("title_container_layout_config") val titleContainerLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("bottom_item_title_layout_config") val bottomItemTitleLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("bottom_item_button_layout_config") val bottomItemButtonLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("delivery_instruction_postback_params") val deliveryInstructionPostBackParams: String? = null,
    @Expose @SerializedName("tour_object") val tourData: TourData? = null
) : BaseSnippetData(), UniversalRvData {

    /**
     * One bottom row: an icon or an image, a text, a button, or an audio clip in media.
     */
    data class BottomItem(
        @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
        @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("media") val media: Media? = null
    ) : Serializable
}
