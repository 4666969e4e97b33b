package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * One rating shown by a RatingSnippetItem: ratingType names one of RATING_SNIPPET_ITEM_TYPE and
 * ratingData is the payload for that type (RatingData, TagData, TextRatingItemData, ...).
 * RatingItemJsonDeserializer reads both from JSON, and clickAction from "click_action".
 */
@JsonAdapter(RatingItemJsonDeserializer::class)
class RatingSnippetItemData @JvmOverloads constructor(
    var ratingType: String? = null,
    var ratingData: Any? = null,
    var clickAction: ActionItemData? = null,
) : Serializable
