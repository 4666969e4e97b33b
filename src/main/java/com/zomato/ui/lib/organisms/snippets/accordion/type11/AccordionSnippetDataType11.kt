/*
 * Holds the parsed form of an accordion snippet: a header container, a list of items, expand and
 * collapse settings, a background color and click actions. Gson maps each snake_case JSON key onto
 * its field through @SerializedName. Every field is nullable and defaults to null, so a missing
 * key simply leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * bgColor is a var because it overrides the BackgroundColorHolder property, so it can be
 * reassigned after parsing; the click action properties override members of
 * InteractiveBaseSnippetData.
 */
data class AccordionSnippetDataType11(
    @Expose @SerializedName("top_container") val topContainerData: TopContainer? = null,
    @Expose @SerializedName("items") val itemsList: List<AccordionSnippetDataType11Item>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("expand_data") val expandData: ExpandData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), BackgroundColorHolder, UniversalRvData {

    /**
     * One entry of itemsList, with its own background color that is separate from the
     * snippet-level bgColor.
     */
    data class AccordionSnippetDataType11Item(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("top_image") val topImageData: ImageData? = null
    ) : Serializable

    /**
     * isExpanded is the only var in this class, so the expanded state can be changed on the parsed
     * object, while the count and both button texts stay fixed.
     */
    data class ExpandData(
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
        @Expose @SerializedName("collapse_count") val collapseCount: Int? = null,
        @Expose @SerializedName("expand_button") val expandButton: TextData? = null,
        @Expose @SerializedName("collapse_button") val collapseButton: TextData? = null
    ) : Serializable

    /**
     * Header data with its own background, image, title and subtitle, kept apart from itemsList.
     */
    data class TopContainer(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable

}
