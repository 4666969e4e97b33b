/*
 * Renders RiderRatingSnippetData rows. Each new holder is a RiderRatingSnippetView whose
 * interaction property is set after construction, wrapped in a BaseTypedViewRenderer with the view
 * passed as both arguments.
 */
package com.zomato.crystal.view.snippets.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.crystal.view.snippets.viewholder.FeedbackInteraction
import com.zomato.crystal.view.snippets.viewholder.RiderRatingSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderRatingSnippetData

class RiderRatingRenderer(_interaction: FeedbackInteraction): BaseRebindableVR<RiderRatingSnippetData>(RiderRatingSnippetData::class.java) {
    /**
     * The constructor argument is copied into a public property, and that single instance goes to
     * every view this renderer creates.
     */
    val interaction: FeedbackInteraction = _interaction

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val riderRatingView = RiderRatingSnippetView(parent.context)
        riderRatingView.interaction = interaction
        return BaseTypedViewRenderer(riderRatingView, riderRatingView)
    }
}
