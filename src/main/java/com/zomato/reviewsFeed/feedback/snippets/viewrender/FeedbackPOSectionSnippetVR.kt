/*
 * Renders a collapsible section header for FeedbackPOSectionSnippetData. bindView stores the data
 * on the holder and sizes the row for its visible or hidden state. It fills the title and subtitle
 * and picks an up or down triangle from the data's isExpanded flag. A tap on the container is
 * wired to the holder's expandCollapse, and padding comes from the item's layout config.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackPOSectionViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedbackPOSectionSnippetVR(private val interactionListener: FeedbackPOSectionViewHolder.POSectionInteraction? = null) : ViewRenderer<FeedbackPOSectionSnippetData, FeedbackPOSectionViewHolder>(FeedbackPOSectionSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): FeedbackPOSectionViewHolder {
        return FeedbackPOSectionViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_posection_snippet, parent, false), interactionListener)
    }

    override fun bindView(data: FeedbackPOSectionSnippetData, holder: FeedbackPOSectionViewHolder?) {
        super.bindView(data, holder)
        if (holder == null) return

        holder?.data = data

        val isVisible = data.isVisible

        val layoutParams = holder?.itemView?.layoutParams as? RecyclerView.LayoutParams

        // A visible row gets the size_72 height and full width; a hidden row is set GONE and
        // shrunk to 0 by 0, so the list leaves no gap where it sits.
        if (isVisible) {
            layoutParams?.height = ResourceUtils.getDimensionPixelSize(R.dimen.size_72)
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.visibility = View.VISIBLE
        } else {
            holder?.itemView?.visibility = View.GONE
            layoutParams?.height = 0
            layoutParams?.width = 0
        }

        // Setting the params back on the view makes it request a new layout, so the size change
        // also takes effect for a recycled row.
        layoutParams?.let { holder.itemView.layoutParams = layoutParams }

        // Title
        holder?.title?.let {
            ViewUtils.setZTextData(it, data.title)
        }

        // Subtitle
        holder?.subtitle?.let {
            ViewUtils.setZTextData(it, data.subtitle)
        }

        // RightIcon
        holder?.data?.let { holderData ->
            holder.rightIcon?.text = ResourceUtils.getString(
                    if (holderData.isExpanded) R.string.icon_font_up_triangle
                    else R.string.icon_font_down_triangle)
        }

        // The listener is replaced on every bind, so a recycled holder toggles the section for the
        // data it now shows.
        holder.container.setOnClickListener {
            holder.expandCollapse()
        }

        // Layout config
        val layoutConfigData = data.layoutConfigData
        // Each padding value is resolved against the container's context and applied as start,
        // top, end and bottom, so it follows the layout direction.
        holder.container.setPaddingRelative(
                ViewUtils.resolveDimension(layoutConfigData.paddingStart, holder.container.context),
                ViewUtils.resolveDimension(layoutConfigData.paddingTop, holder.container.context),
                ViewUtils.resolveDimension(layoutConfigData.paddingEnd, holder.container.context),
                ViewUtils.resolveDimension(layoutConfigData.paddingBottom, holder.container.context)
        )
    }
}
