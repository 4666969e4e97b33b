/*
 * Gson maps each JSON key named in @SerializedName onto the matching constructor field of this
 * image page model. Every field is nullable and defaults to null, so a page may leave out any key.
 * The class joins the interactive snippet base class and UniversalRvData, and serves its tap
 * action through the inherited clickAction property rather than through a field of that name.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

/**
 * One image page of the carousel gallery: the image with left and right images, tags (over the
 * image, at its bottom and at its leading and trailing edges), a rating, a title with three
 * subtitles and a toggle. A tap runs actionItemData.
 */
data class ImageTextSnippetDataType19(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("right_image") val rightImageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("rating_snippet") val ratingSnippetItemData: RatingSnippetItemData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("bottom_tag") val bottomTagData: TagData? = null,
    @Expose @SerializedName("leading_tags_container") val leadingTagsContainer: ImageTagBottomContainer? = null,
    @Expose @SerializedName("trailing_tags_container") val trailingTagsContainer: ImageTagBottomContainer? = null,
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData {

    /**
     * The inherited clickAction is not read from JSON itself; it returns actionItemData, which is
     * filled from "click_action", so code working through the base class sees the same action.
     * secondaryClickActions, by contrast, is overridden directly by a constructor field.
     */
    override val clickAction: ActionItemData?
        get() = actionItemData
}
