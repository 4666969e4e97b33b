/*
 * Holds the views of a collapsible section header in the feedback list. Taps on it are forwarded,
 * together with the bound section data, to a POSectionInteraction.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FeedbackPOSectionViewHolder(private val view: View, private val interaction: POSectionInteraction?) :
    RecyclerView.ViewHolder(view) {

    companion object {
        val defaultValue = 0
    }

    val title = view.findViewById<ZTextView?>(R.id.title)
    val subtitle = view.findViewById<ZTextView?>(R.id.subtitle)
    val rightIcon = view.findViewById<ZIconFontTextView?>(R.id.right_icon)

    var data: FeedbackPOSectionSnippetData? = null
    // The whole row takes the tap; the view model flips isExpanded and shows or hides the children.
    val container: View = view

    /**
     * This does nothing unless both data and interaction are set. The bound object itself is
     * passed on, so the receiver works on the same instance this holder displays.
     */
    fun expandCollapse() {
        data?.let { interaction?.onSectionClicked(it) }
    }

    interface POSectionInteraction {
        fun onSectionClicked(data: FeedbackPOSectionSnippetData)
    }

    init {
        // icon_container is optional in the layout. When it is present, it gets a white fill with
        // a small grey stroke, applied once at creation and not on each bind.
        view.findViewById<View>(R.id.icon_container)?.let {
            ViewUtils2.setBackgroundWithStroke(
                it,
                view.resources.getColor(R.color.sushi_white),
                view.resources.getColor(R.color.sushi_grey_300),
                view.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
            )
        }
    }
}
