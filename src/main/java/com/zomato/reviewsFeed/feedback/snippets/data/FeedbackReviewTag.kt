package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import java.io.Serializable

/**
 * One selectable tag of the review tags row, with the colours it takes when selected.
 */
class FeedbackReviewTag(
    val activeBgColor: ZColorData,
    val activeTextColor: ZColorData,
    val activeBorderColor: ZColorData,
    val title: ZTextData? = null,
    var isSelected: Boolean = false,
    val data: Any? = null,
    val extraData: FeedbackPostItem? = null
) : Serializable {

    val trackingDataProvider: ClickTrackable?
        get() = extraData
}
