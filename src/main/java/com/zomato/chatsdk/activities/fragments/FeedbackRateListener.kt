/*
 * Handles a chosen feedback rating in the chat screen. If the rating has follow-up questions, it
 * opens FeedbackActivity for a result. Otherwise it records an analytics event and submits the
 * rating straight away through the view model's repository.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.views.FeedbackRateView
import kotlin.Pair
import kotlin.collections.mapOf

class FeedbackRateListener(
    private val fragment: ChatMainWindowFragment,
    private val feedback: Feedback
) : FeedbackRateView.OnRatingSelectedListener {

    override fun onRatingSelected(data: FeedbackRatingViewData) {
        // If the fragment has no context, it is not attached. Nothing is tracked or submitted in
        // that case.
        val context = fragment.context ?: return
        // A null question list counts the same as an empty one, so both go to direct submission.
        val hasQuestions = !data.questions.isNullOrEmpty()

        // Ratings with follow-up questions open the feedback screen instead of submitting directly
        if (hasQuestions) {
            val conversationId = fragment.viewModel?.initData?.conversationId
            // The conversation id may be null if the view model or its init data is missing. The
            // last argument is always null here.
            FeedbackActivity.createIntent(
                context,
                feedback,
                data,
                conversationId,
                null
            ).let { fragment.startActivityForResult(it, 699) }
            // This return skips tracking and submission, so the rating is only submitted from the
            // feedback screen's flow.
            return
        }

        AnalyticsTracker.trackEvent(
            "CLICKED_RATING_SUBMIT",
            mapOf(
                Pair("var1", data.ratingName),
                Pair("var3", data.selectedData.url)
            )
        )

        // If there is no view model, the event is still tracked but nothing is submitted.
        fragment.viewModel?.let {
            val id = data.id
            val feedbackRatingId = data.feedbackRatingId
            // Only the conversation id, rating id and feedbackRatingId are filled in. The other
            // SubmitCSAT fields are passed as null.
            it.repository.submitFeedback(
                SubmitCSAT(it.initData?.conversationId, null, id, feedbackRatingId, null)
            )
        }
    }
}
