/*
 * Renders SearchBarData rows, inflating layout_search_bar for each holder and handing every holder
 * the same click listener. Binding copies the hint, margins and color from the data into the
 * holder's search bar.
 */
package com.zomato.ui.lib.organisms.searchbar

import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class SearchBarViewRenderer(val listener: SearchBarViewHolder.OnSearchBarClickListener) :
    ViewRenderer<SearchBarData, SearchBarViewHolder>(SearchBarData::class.java) {
    override fun createViewHolder(parent: ViewGroup): SearchBarViewHolder =
        SearchBarViewHolder(
            listener,
            LayoutInflater.from(parent.context).inflate(R.layout.layout_search_bar, parent, false)
        )

    /**
     * Calls super first, then each step is skipped if the holder or its search bar is null.
     */
    override fun bindView(
        item: SearchBarData,
        holder: SearchBarViewHolder?
    ) {
        super.bindView(item, holder)

        holder?.searchBar?.setHint(item.hint)

        holder?.searchBar?.let { ViewUtils.setLayoutConfigMargins(it, item.marginLayoutConfigData) }

        // The color is resolved from the data with the holder view's context before being applied
        // as the bar's container style.
        holder?.searchBar?.setContainerStyle(
            ViewUtils.getColorFromData(holder.itemView.context, item.colorData)
        )
    }
}
