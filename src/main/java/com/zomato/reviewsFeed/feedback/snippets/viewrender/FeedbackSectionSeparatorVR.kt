package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionSeparatorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders the gap between two feedback sections: an empty full-width row in the separator's
 * background colour, as tall as its layout config asks (the spacing around it comes from the
 * list's spacing decoration).
 */
class FeedbackSectionSeparatorVR :
    ViewRenderer<FeedbackSectionSeparatorData, RecyclerView.ViewHolder>(FeedbackSectionSeparatorData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindView(item: FeedbackSectionSeparatorData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        view.layoutParams = view.layoutParams?.apply {
            height = ViewUtils2.toPx(item.layoutConfigData.height, view.context)
        }
        view.setBackgroundColor(ViewUtils2.resolveColor(view.context, item.bgColor) ?: 0)
    }
}
