package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One tag of a tag layout: an image and/or a title, tapped through clickAction. boldWordsList
 * maps "query" to the word drawn bold in the title. rightMargin is a dimen resource set by the
 * app; position is the tag's index in its source list.
 */
data class TagLayoutItemDataType1(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("bold_words") @Expose val boldWordsList: Map<String, String>? = null,
    var rightMargin: Int? = null,
    var position: Int? = null,
    // Dimension resource for the gap between the tag's image and its title.
    var betweenSpacing: Int? = null
) : BaseSnippetData(), UniversalRvData
