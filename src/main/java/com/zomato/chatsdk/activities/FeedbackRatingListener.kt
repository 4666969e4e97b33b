/*
 * When the user picks a rating, stores the id pair in the view model and adds that rating's
 * question views to the activity. It then shows the rating name in the activity's rating text,
 * using text type 15 in grey 800.
 */
package com.zomato.chatsdk.activities

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.curator.toFeedbackRatingViewData
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FeedbackRatingListener(private val activity: FeedbackActivity) : FeedbackRateView.OnRatingSelectedListener {
    override fun onRatingSelected(data: FeedbackRatingViewData) {
        // The view-model call is skipped if the activity has no view model.
        activity.viewModel?.selectRating(Pair(data.id, data.feedbackRatingId))
        // The selected rating is read back from the view model instead of taken from data, so the
        // questions follow what the view model recorded. If the conversion gives null, no
        // questions are added.
        activity.viewModel?.getSelectedRating().toFeedbackRatingViewData()?.also {
            activity.addQuestionViews(it)
        }
        ViewUtils2.bindTextOrHide(
            activity.ratingText,
            ZTextData.Companion.create(
                textType = 15,
                text = data.ratingName,
                textColor = R.color.sushi_grey_800
            )
        )
    }
}
