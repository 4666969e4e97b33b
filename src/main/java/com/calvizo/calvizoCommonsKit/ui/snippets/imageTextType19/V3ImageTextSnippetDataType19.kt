/*
 * Card data read from JSON by Gson: each annotated field takes the key named in its
 * @SerializedName. Every constructor parameter has a default, so Kotlin also emits a no-arg
 * constructor, and absent keys keep their defaults; for example, a card without
 * "should_tag_invisible" stays false. The min-lines fields and position carry no @Expose or
 * @SerializedName, unlike every other field, and they are vars, so the code that lays out a row
 * can set them after parsing. spanLayoutConfig is a var because SpanLayoutProvider exposes it for
 * the list's span logic.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * An image card with a title, subtitle and a tag or image at the bottom. The remove flags turn off
 * the card's border, corner radius and elevation. The min-lines values keep cards of a row the
 * same height; Int.MIN_VALUE means unset. position is the card's index in its widget.
 */
class V3ImageTextSnippetDataType19(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("bottom_image") val bottomImageData: ImageData? = null,
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("remove_border") val removeBorder: Boolean? = null,
    @Expose @SerializedName("remove_corner_radius") val removeCornerRadius: Boolean? = null,
    @Expose @SerializedName("remove_elevation") val removeElevation: Boolean? = null,
    @Expose @SerializedName("span_layout_config") override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("title_padding_layout_config") val titlePaddingLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("bottom_tag_type") val bottomTagMultiTagViewTagType: Int? = null,
    @Expose @SerializedName("bottom_tag_radius_equal_to_height") val bottomTagRadiusEqualToHeight: Boolean? = null,
    @Expose @SerializedName("should_tag_invisible") val shouldTagInvisible: Boolean = false,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    var titleMinLines: Int = Int.MIN_VALUE,
    var subtitleMinLines: Int = Int.MIN_VALUE,
    var subtitle2MinLines: Int = Int.MIN_VALUE,
    var position: Int? = null
) : InteractiveBaseSnippetData(), UniversalRvData, SpanLayoutProvider {

    // A computed getter with no backing field. It returns actionItemData, so the base snippet's
    // click action always follows the "click_action" key and can never drift from it.
    override val clickAction: ActionItemData?
        get() = actionItemData
}
