/*
 * Describes one type-39 meal card parsed by Gson from the snippet JSON, and lets the same object
 * serve as restaurant card data through ZResCardBaseData. Fields that ZResCardBaseData also
 * declares (imageData, subtitle, ratingSnippetItemData, bgColor) are parsed straight into those
 * overrides, so code reading the object as ZResCardBaseData gets the parsed values unchanged. The
 * other members that interface needs are answered in the class body. clickAction and
 * secondaryClickActions fill the InteractiveBaseSnippetData slots, while secondaryClickAction is a
 * separate single action beside them.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type39

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * Meal card: image, left image with tags, a top left tag, a calorie image tag, title
 * (subtitle) with four more subtitles, ratings, a stepper and a right button. resId names the
 * restaurant the item belongs to.
 */
data class ImageTextSnippetDataType39(
    @Expose @SerializedName("res_id") val resId: String? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTagData: TagData? = null,
    @Expose @SerializedName("image_tag") val imageTag: TextImageTagData? = null,
    @Expose @SerializedName("subtitle") override val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5: TextData? = null,
    @Expose @SerializedName("rating_snippets") override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_action") val secondaryClickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder, ZResCardBaseData {
    // The card's helper (ZResCardBaseHelper) binds it as a restaurant card; the type-39 payload
    // carries no title, info title, rating, ad/inactive flags, feature image or toggle button.
    override val title: TextData? get() = null
    // These are computed getters with no backing field, so they hold no state and Gson has no
    // field to fill or write for them; every read returns null whatever the JSON holds.
    override val infoTitle: TextData? get() = null
    override val rating: RatingData? get() = null
    override val isAd: Boolean? get() = null
    override val isInActive: Boolean? get() = null
    override val rightBottomFeatureImage: ImageData? get() = null
    override val rightToggleButton: ToggleButtonData? get() = null
    // Unlike the getters above, this property has a backing field, starts null and can be
    // reassigned. It carries no @Expose or @SerializedName, unlike the constructor fields. Because
    // it is declared in the body rather than the constructor, the data class leaves it out of
    // equals, hashCode, copy and toString.
    override var borderColor: ColorData? = null
}
