/*
 * Payload for the UNRATED_O2_ORDER review section. It is parsed from JSON and also serves as a
 * RecyclerView row that supplies its own background colour and span layout.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RecyclerViewViewTypeData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class DeliveryOrderItemData(

        @SerializedName("title")
        @Expose
        val infoTitle: TextData? = null,

        @SerializedName("subtitle1")
        @Expose
        val title: TextData? = null,

        @SerializedName("subtitle2")
        @Expose
        val subtitle: TextData? = null,

        @SerializedName("rating")
        @Expose
        val ratingSnippet: RatingSnippetItemData? = null,

        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null,

        override var bgColor: ColorData?,

        override var spanLayoutConfig: SpanLayoutConfig?

) : RecyclerViewViewTypeData, BackgroundColorHolder, SpanLayoutProvider, UniversalRvData, ReviewModel
