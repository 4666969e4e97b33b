/*
 * Builds the review tag grid. Each bind clears the holder's grid and creates one
 * FeedbackTogglePillView per tag, in tag order. Each pill gets the tag's title, its selection
 * state and its active background, text and border colours. Each pill also gets equal-width grid
 * params and margins based on its index. Toggle events on each pill go to a TagToggleListener
 * built from the tag data, the pill and the holder. The renderer passes its interaction listener
 * only to the holder.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.FeedbackTogglePillData
import com.zomato.reviewsFeed.feedback.snippets.FeedbackTogglePillView
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTagsSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackReviewTagsViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.TagToggleListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setTextData

class FeedbackReviewTagsSnippetVR(
    private val interaction: FeedbackReviewTagsViewHolder.TagSelectionListener? = null
) : ViewRenderer<FeedbackReviewTagsSnippetData, FeedbackReviewTagsViewHolder>(FeedbackReviewTagsSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): FeedbackReviewTagsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.feedback_review_tags_snippet, parent, false)
        return FeedbackReviewTagsViewHolder(v, interaction)
    }

    override fun bindView(
        item: FeedbackReviewTagsSnippetData,
        holder: FeedbackReviewTagsViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.let { h ->
            h.headerTitle?.setTextData(item.headerTitle)
            // If the layout has no grid, binding stops once the header is set.
            val container = h.gridLayout ?: return
            // A recycled holder still holds pills from its last bind, so they are removed before
            // new ones are added.
            container.removeAllViews()

            item.tags.forEachIndexed { index, tagData ->
                val pill = FeedbackTogglePillView(h.view.context).apply {
                    // The second argument of each getColor call is the fallback used when the
                    // tag's colour does not resolve. The fallbacks are red for the background and
                    // border and grey for the text.
                    this.data = FeedbackTogglePillData(
                        text = tagData.title,
                        isSelected = tagData.isSelected,
                        activeBgColor = tagData.activeBgColor.getColor(
                            this.context,
                            ContextCompat.getColor(this.context, R.color.sushi_red_050)
                        ),
                        activeTextColor = tagData.activeTextColor.getColor(
                            this.context,
                            ContextCompat.getColor(this.context, R.color.sushi_grey_900)
                        ),
                        activeBorderColor = tagData.activeBorderColor.getColor(
                            this.context,
                            ContextCompat.getColor(this.context, R.color.sushi_red_500)
                        )
                    )
                    // GridLayout layout params: equal-width cells
                    val params = GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
                    ).apply {
                        // A width of 0, together with weight 1f and FILL in the column spec, makes
                        // the grid split the row width evenly among columns. Each pill stretches
                        // to fill its cell.
                        width = 0
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    layoutParams = params
                }

                // Each pill gets its own listener, tied to its own tag data.
                pill.setOnToggleListener(TagToggleListener(tagData, pill, h))

                // Alternating pills get a start or end gap; pills after the first two get a top gap
                val topMargin  = if (index > 1) R.dimen.dimen_14 else null

                // Traced by index: 0 gets an end gap, 1 a start gap, 2 an end and a top gap, and 3
                // a start and a top gap. Even and odd neighbours each give up a gap on the side
                // facing the other.
                val startMargin = if (index % 2 == 1) R.dimen.size_7 else null
                val endMargin   = if (index % 2 == 0) R.dimen.size_7 else null

                pill.setMarginsRes(
                    start = startMargin,
                    top = topMargin,
                    end = endMargin,
                    bottom = null
                )

                // Undefined row and column specs let the grid place pills in the order they are
                // added.
                container.addView(pill)
            }
        }
    }
}
