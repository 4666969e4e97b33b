/*
 * Builds recycler view holders for PromoInputData items. Each holder wraps a new PromoInputView
 * that gets the interaction passed to this renderer, so apply events from every row reach the same
 * handler.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * Responsible for createViewHolder from [PromoInputView]
 */
class PromoInputVR(
    val interaction: PromoInputView.PromoInputInteraction,
    scrollDirection: Int = 1,
) : SnippetViewRenderer<PromoInputData>
(PromoInputData::class.java, scrollDirection) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutRenderer = PromoInputView(context, interaction = interaction)
        // The same view serves as both the layout and the data holder.
        return BaseTypedViewRenderer(layoutRenderer, layoutRenderer)
    }
}
