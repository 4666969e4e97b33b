/*
 * Model for an image-and-text card, filled from JSON by Gson through the @SerializedName keys,
 * with a few unannotated flags and layout hints set in code. The `override` fields satisfy the
 * card-provider interfaces it implements, so `ZImageTextSnippetType10` can hand the whole object
 * to `ZResCardBaseHelper`. The view reads the other fields itself: the subtitles, top-left image,
 * bottom button and the resize and border flags.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.interfaces.MarkerInterface
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardContentProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardImageProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardRatingProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * Each `override` member below answers one of these interfaces; the rest are used only by the type
 * 10 view.
 */
open class ImageTextSnippetDataType10 :
    BaseSnippetData(),
    ZResCardBaseData,
    ResCardContentProvider,
    Marker2,
    BackgroundColorHolder,
    SpanLayoutProvider,
    SpacingConfigurationHolder,
    ResCardRatingProvider,
    ResCardImageProvider {
    // Set by the list when the card sits in a grid; the spacing rules read it.
    var isGridItem: Boolean = false

    @SerializedName("title")
    @Expose
    override var title: TextData? = null

    /**
     * The JSON key is "subtitle1", but the property is `subtitle` to match the interface it
     * overrides.
     */
    @SerializedName("subtitle1")
    @Expose
    override var subtitle: TextData? = null

    @SerializedName("subtitle2")
    @Expose
    override var subtitle2: TextData? = null

    @SerializedName("subtitle3")
    @Expose
    open var subtitle3: TextData? = null

    @SerializedName("info_title")
    @Expose
    override var infoTitle: TextData? = null

    @SerializedName("rightBottomFeatureImage")
    @Expose
    override var rightBottomFeatureImage: ImageData? = null

    @SerializedName("is_ad")
    @Expose
    override var isAd: Boolean = false

    @SerializedName("rating")
    @Expose
    override var rating: RatingData? = null

    @SerializedName("image")
    @Expose
    override var imageData: ImageData? = null

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    override var borderColor: ColorData? = null

    /**
     * Declared `val` with a null default, so Kotlin code cannot reassign it, but Gson still writes
     * it by reflection when parsing.
     */
    @SerializedName("tag")
    @Expose
    override val imageTopTagText: TagData? = null

    /**
     * Reads either "rightInfoTitle" or "subtitle4"; if a payload has both, Gson keeps whichever it
     * reads last.
     */
    @SerializedName(alternate = ["subtitle4"], value = "rightInfoTitle")
    @Expose
    override var rightInfoTitle: TextData? = null

    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null

    /**
     * Passed by the view to `helper.bindData` as a third argument, next to the main `clickAction`.
     */
    @SerializedName("secondary_click_action")
    @Expose
    var secondaryClickAction: ActionItemData? = null

    /**
     * Only its `accessibilityTextToRead` is used; the view copies it into its own
     * `contentDescription`.
     */
    @SerializedName("content_description")
    @Expose
    var contentDescription: AccessibilityVoiceOverData? = null

    @SerializedName("is_inactive")
    @Expose
    override var isInActive: Boolean = false

    @SerializedName("rating_snippets")
    @Expose
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null

    @SerializedName("right_toggle_button")
    @Expose
    override val rightToggleButton: ToggleButtonData? = null

    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null

    @SerializedName("subtitle5")
    @Expose
    val subtitle5: TextData? = null

    /**
     * When true, the view reports the image border as hidden even when the image data gives a
     * non-zero border width.
     */
    var forceRemoveImageBorder: Boolean = false

    /**
     * Its `imageLeadingOffset` decides whether the view shifts this image or the whole image
     * container.
     */
    @SerializedName("top_left_image")
    @Expose
    val topLeftImage: ImageData? = null

    var extraData: MarkerInterface? = null
    /**
     * When true, the view keeps `subtitle3Mock` INVISIBLE so its space stays; when false, it is
     * GONE and the layout closes the gap.
     */
    var shouldResizeView: Boolean = false

    /**
     * Unlike the fields above, these two layout hints have no JSON annotations.
     */
    override var spanLayoutConfig: SpanLayoutConfig? = null

    override var spacingConfiguration: SpacingConfiguration? = null
}
