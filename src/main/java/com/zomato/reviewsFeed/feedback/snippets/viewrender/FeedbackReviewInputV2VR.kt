/*
 * Builds a review text-box row. createViewHolder inflates a journey frame and fills its child
 * container with the review input layout. bindView stores the data on the holder and lets the
 * holder bind it. It then toggles the frame's top and bottom lines from journeyConfig and sets up
 * the field as a multi-line, scrollable input capped at data.maxLines.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackReviewInputV2ViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedbackReviewInputV2VR : ViewRenderer<FeedbackReviewInputV2SnippetData, FeedbackReviewInputV2ViewHolder>(FeedbackReviewInputV2SnippetData::class.java) {

    /**
     * Reassigned on each createViewHolder call and used only while building a holder.
     */
    private lateinit var childContainer: FrameLayout

    override fun createViewHolder(parent: ViewGroup): FeedbackReviewInputV2ViewHolder {
        val baseViewRoot = LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_journey_base_view, parent, false)

        childContainer = baseViewRoot.findViewById(R.id.child_container)
        // Inflated with attachToRoot true, so the input layout is added into childContainer
        // directly.
        LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_review_input_v2_layout, childContainer, true)

        return FeedbackReviewInputV2ViewHolder(baseViewRoot)
    }

    override fun bindView(data: FeedbackReviewInputV2SnippetData, holder: FeedbackReviewInputV2ViewHolder?) {
        super.bindView(data, holder)

        holder?.reviewData = data

        holder?.bindData(data)

        // INVISIBLE rather than GONE keeps each line's space when it is not drawn.
        holder?.topLine?.visibility = if (data.journeyConfig?.showTopLine == true) View.VISIBLE else View.INVISIBLE
        holder?.bottomLine?.visibility = if (data.journeyConfig?.showBottomLine == true) View.VISIBLE else View.INVISIBLE

        val editText = holder?.editTextView

        editText?.let {

            // reviewData was set to data just above, so this restores the item's own stored text.
            it.setText(holder?.reviewData?.text)
            it.setHint(data.placeHolder?.text?.toString() ?: "")
            it.setHintColor(ResourceUtils.getColor(R.color.sushi_grey_400))

            val zdsInputViewHolder = it.binding
            zdsInputViewHolder.editText?.apply {
                imeOptions = EditorInfo.IME_ACTION_NONE
                setSingleLine(false)
                maxLines = data.maxLines
                isVerticalScrollBarEnabled = true
                scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                holder?.updateTextSize()
                // Keeps the parent list from taking over the scroll gesture
                setOnTouchListener { view, _ ->
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    // Returning false leaves the touch to the EditText itself, so cursor placement
                    // and scrolling still work.
                    false
                }
            }
        }
    }
}
