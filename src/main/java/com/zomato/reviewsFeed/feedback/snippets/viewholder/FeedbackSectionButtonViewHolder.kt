/*
 * Holds one button for a feedback section. Clicks go through a ClickDispatcher given this holder,
 * not through the listener directly; sectionData is a public slot set from outside, since this
 * class has no bind.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.ui.atomiclib.atom.ZButton

class FeedbackSectionButtonViewHolder(
    view: View,
    val listener: FeedbackSectionButtonListener?
) : RecyclerView.ViewHolder(view) {

    interface FeedbackSectionButtonListener {
        fun onButtonClicked(data: FeedbackSectionButtonSnippetData)
    }

    var sectionData: FeedbackSectionButtonSnippetData? = null
    val button: ZButton? = view.findViewById(R.id.button)

    init {
        // 17 selects this holder's click handling in the shared dispatcher
        button?.setOnClickListener(ClickDispatcher(this, 17))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
