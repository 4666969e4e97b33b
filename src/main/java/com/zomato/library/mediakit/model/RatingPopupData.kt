/*
 * Extends AlertData with a bottom button, a list of RatingDetailItemData rows and a rating
 * snippet, all filled by Gson from JSON. Two local flags, which are not mapped from any key,
 * record which choice is selected.
 */
package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

class RatingPopupData : AlertData(), ActionData {

    @SerializedName("bottom_button")
    @Expose
    var bottomButton: ButtonData? = null
        /**
         * Gson writes this field by reflection, so the private setter leaves it read-only only to
         * other code.
         */
        private set

    @SerializedName("items")
    @Expose
    var ratingDetailItems: List<RatingDetailItemData>? = null
        private set

    @SerializedName("rating_snippet")
    @Expose
    var ratingSnippet: RatingSnippetItemData? = null
        private set

    //Local
    var isNegativeSelected = false
    var isPositiveSelected = false
}
