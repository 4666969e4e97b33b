/*
 * Builds recycler view holders for TotalSavingsData items, each wrapping a new TotalSavingsView.
 * This renderer takes no interaction, so its rows only display data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * Responsible for createViewHolder from [TotalSavingsView]
 */
class TotalSavingsVR(
    scrollDirection: Int = 1,
) : SnippetViewRenderer<TotalSavingsData>
(TotalSavingsData::class.java, scrollDirection) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutRenderer = TotalSavingsView(context)
        // The view serves as both the layout and the data holder.
        return BaseTypedViewRenderer(layoutRenderer, layoutRenderer)
    }
}
