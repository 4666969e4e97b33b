/*
 * Extends the alert payload with a rating snippet, a list of breakdown rows and a bottom button,
 * all read from JSON by Gson. Their setters are private, so other Kotlin code can only read them,
 * while the two selection flags can be set by anyone.
 */
package com.zomato.android.zcommons.rating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

class RatingPopupData: AlertData(),ActionData {
    @Expose
    @SerializedName("rating_snippet")
    var ratingSnippet: RatingSnippetItemData? = null
        private set

    @Expose
    @SerializedName("items")
    var ratingDetailItems: List<RatingDetailItemData>? = null
        private set

    @Expose
    @SerializedName("bottom_button")
    var bottomButton: ButtonData? = null
        private set

    var isPositiveSelected = false

    var isNegativeSelected = false
}
