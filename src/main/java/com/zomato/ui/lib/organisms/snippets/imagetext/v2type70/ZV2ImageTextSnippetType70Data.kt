package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import java.io.Serializable

/**
 * Item card: image with tags and image tag containers above and below, title and six
 * subtitles, ratings, text tags, a top right toggle, a right icon and a stepper whose count
 * follows quantity. metadata carries the item the card stands for; the gradient array and
 * optimized bitmap size are set in code.
 */
data class ZV2ImageTextSnippetType70Data(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4") @Expose val subtitle4Data: TextData? = null,
    @SerializedName("subtitle5") @Expose val subtitle5Data: TextData? = null,
    @SerializedName("subtitle6") @Expose val subtitle6Data: TextData? = null,
    @SerializedName("top_container") @Expose val topContainerData: TopContainerData? = null,
    @SerializedName("title_bg_gradient") @Expose val titleBgGradientData: GradientColorData? = null,
    @SerializedName("top_tag") @Expose val topTagData: TagData? = null,
    @SerializedName("top_left_image") @Expose val topLeftImageData: ImageData? = null,
    @SerializedName("top_left_image2") @Expose val topLeftImage2Data: ImageData? = null,
    @SerializedName("top_right_image") @Expose val topRightImage: ImageData? = null,
    @SerializedName("top_right_toggle_button") @Expose val topRightToggleButton: ToggleButtonData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("rating") @Expose val ratingData: RatingSnippetItemData? = null,
    @SerializedName("right_rating") @Expose val rightRatingData: RatingSnippetItemData? = null,
    @SerializedName("rating_count") @Expose val ratingCount: Int? = null,
    @SerializedName("tags") @Expose val tags: List<TagData?>? = null,
    @SerializedName("image_tag_top_container") @Expose val imageTagTopContainer: ImageTagBottomContainer? = null,
    @SerializedName("image_tag_bottom_container") @Expose val imageTagBottomContainer: ImageTagBottomContainer? = null,
    @SerializedName("stepper") @Expose val stepperData: StepperData? = null,
    @SerializedName("quantity") @Expose var quantity: Int = 0,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("should_auto_apply_gradient") @Expose val shouldAutoApplyGradient: Boolean? = null,
    @SerializedName("metadata") @Expose var metadata: Any? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    var gradientColorArray: IntArray? = null,
    var optimizedBitmapWidth: Int? = null,
    var optimizedBitmapHeight: Int? = null,
    var showcase: Boolean? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder, Identifiable {

    /**
     * Strip over the top of the image: a title on a background color.
     */
    data class TopContainerData(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
    ) : Serializable
}
