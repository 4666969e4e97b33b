/*
 * Binds a FeedbackItemRateSnippetData item to a FeedbackRateViewHolder. The holder gets the data
 * and the optional rate listener, and the title, subtitle and top-right text are set directly. The
 * star bar and the voting container are each shown only when their part of the data is present.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedbackItemRateVR(private val interactionListener: FeedbackRateViewHolder.RateInteraction? = null) : ViewRenderer<FeedbackItemRateSnippetData, FeedbackRateViewHolder>(FeedbackItemRateSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): FeedbackRateViewHolder {
        return FeedbackRateViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_itemrate_snippet, parent, false), interactionListener)
    }

    override fun bindView(data: FeedbackItemRateSnippetData, holder: FeedbackRateViewHolder?) {
        super.bindView(data, holder)
        holder?.data = data
        holder?.container?.visibility = if (data.isVisible) View.VISIBLE else View.GONE

        holder?.title?.let { ViewUtils.setTextData(it, data.title) }
        holder?.subtitle?.let { ViewUtils.setTextData(it, data.subtitle) }
        holder?.topRightInfo?.let { ViewUtils.setTextData(it, data.topRightInfo) }

        if (data.starRatingData != null) {
            holder?.ratingBar?.visibility = View.VISIBLE
            // A star entry whose value is null is drawn as 0 rather than hiding the bar.
            holder?.ratingBar?.updateRatingData(data.starRatingData?.value ?: 0)
        } else {
            holder?.ratingBar?.visibility = View.GONE
        }

        data.voteRatingData?.let {
            holder?.votingContainer?.visibility = View.VISIBLE
            // The vote value is handed to the holder's updateVoteColors; with no vote data the
            // voting container is hidden instead.
            holder?.updateVoteColors(it.value)
        } ?: let {
            holder?.votingContainer?.visibility = View.GONE
        }
    }
}
