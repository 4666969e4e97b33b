/*
 * Renders RatingTagData rows: each new holder is a RatingTagView created with the given Recyclable
 * and wrapped in a BaseTypedViewRenderer, with the view passed as both arguments.
 */
package com.zomato.crystal.view.snippets.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.crystal.view.snippets.viewholder.RatingTagView
import com.zomato.crystal.view.snippets.viewholder.Recyclable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData

class RatingTagRenderer(val interaction: Recyclable):BaseRebindableVR<RatingTagData>(RatingTagData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The same Recyclable instance is shared by every tag view this renderer creates.
        val ratingTagSnippetView = RatingTagView(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(ratingTagSnippetView, ratingTagSnippetView)
    }

}
