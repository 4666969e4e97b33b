/*
 * Fields shared by every rateable row of the feedback page, filled by Gson from the JSON keys
 * named in the annotations. The rating part itself comes from FeedbackRateableItem.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A rateable row of the feedback page with its texts, icon and journey line.
 */
abstract class FeedbackBaseItem : FeedbackRateableItem() {

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        /**
         * The setters are private, so only Gson's reflection fills these fields and other code can
         * only read them. Any key absent from the JSON leaves its field null.
         */
        private set

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
        private set

    @SerializedName("top_right_text")
    @Expose
    var topRightText: TextData? = null
        private set

    @SerializedName("left_icon")
    @Expose
    var leftIcon: IconData? = null
        private set

    @SerializedName("journey_config")
    @Expose
    var journeyConfig: JourneyConfig? = null
        private set

    /**
     * Kept as the raw string sent in the JSON; nothing here parses it.
     */
    @SerializedName("rate_items_position")
    @Expose
    var rateItemsPosition: String? = null
        private set

    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null
        private set
}
