/*
 * Builds the review input row inside the same journey frame used by the V2 input. createViewHolder
 * inflates the frame, adds the review input layout to its child container and gives the holder the
 * optional action listener. bindView leaves all binding to the holder.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackInputViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedbackReviewInputVR(private val interactionListener: FeedbackInputViewHolder.FeedbackReviewInputActionListener? = null) : ViewRenderer<FeedbackReviewInputSnippetData, FeedbackInputViewHolder>(FeedbackReviewInputSnippetData::class.java) {

    private lateinit var childContainer: FrameLayout

    override fun createViewHolder(parent: ViewGroup): FeedbackInputViewHolder {
        val feedBackInputView = LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_journey_base_view, parent, false)

        childContainer = feedBackInputView.findViewById(R.id.child_container)

        // Inflated with attachToRoot false but with childContainer as parent, so the layout params
        // come from the container before addView attaches it.
        val editCardRoot = LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_review_input_layout, childContainer, false)
        childContainer.addView(editCardRoot)
        return FeedbackInputViewHolder(feedBackInputView, interactionListener)
    }

    override fun bindView(data: FeedbackReviewInputSnippetData, holder: FeedbackInputViewHolder?) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

}
