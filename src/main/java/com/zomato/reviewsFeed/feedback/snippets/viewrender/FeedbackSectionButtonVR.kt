/*
 * Binds the expand/collapse button of a feedback section. Each bind stores the item on the holder
 * and shows or removes the button according to isVisible. It then picks the expand or collapse
 * button data according to showExpandSection. The listener reaches the holder only at creation.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackSectionButtonViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedbackSectionButtonVR(
    private val interaction: FeedbackSectionButtonViewHolder.FeedbackSectionButtonListener? = null
) : ViewRenderer<FeedbackSectionButtonSnippetData, FeedbackSectionButtonViewHolder>(
    FeedbackSectionButtonSnippetData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): FeedbackSectionButtonViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.feedback_section_button_snippet, parent, false)
        return FeedbackSectionButtonViewHolder(v, interaction)
    }

    override fun bindView(
        item: FeedbackSectionButtonSnippetData,
        holder: FeedbackSectionButtonViewHolder?
    ) {
        super.bindView(item, holder)

        holder?.let { h ->
            h.sectionData = item
            // GONE also drops the space the button would take in the layout.
            h.button?.visibility = if (item.isVisible) View.VISIBLE else View.GONE
            // Traced: showExpandSection true shows expandButtonData, and false shows
            // collapseButtonData. The data is set even while the button is hidden.
            if(item.showExpandSection) {
                h.button?.setButtonData(item.expandButtonData)
            } else {
                h.button?.setButtonData(item.collapseButtonData)
            }
        }
    }
}
