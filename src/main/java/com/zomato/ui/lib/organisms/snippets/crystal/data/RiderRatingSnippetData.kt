package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Rider rating card: a title, a rating bar and the feedback choices (rateItems) offered with it.
 * rating holds the value the user gave.
 */
data class RiderRatingSnippetData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("rating") @Expose var rating: RatingData? = null,
    @SerializedName("rate_items") @Expose val rateItems: List<FeedbackRateItem>? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData
