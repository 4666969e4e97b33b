/*
 * Creates QdSearchBar views for QdSearchBarData rows, and hands every view the same Interaction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class QdSearchBarViewRenderer(
    val interaction: QdSearchBar.Interaction
) : BaseViewRenderer<QdSearchBarData>(QdSearchBarData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        with(parent.context) {
            val searchBar = QdSearchBar(this, interaction = interaction)
            // The search bar serves as both the item view and the DataHolder that receives the
            // bound data.
            BaseTypedViewRenderer(searchBar, searchBar)
        }
}
