/*
 * Renders the menu filter/search row by inflating its layout and handing binding to
 * FilterViewHolder. It reports a filter impression once per data object through the `isTracked`
 * flag. Partial updates rebind the holder with any payload that is itself MenuFilterSearchData.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.viewholders.FilterViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MenuFilterSearchRenderer(
    val interaction: FilterViewHolder.MenuGoldListener?
) : ViewRenderer<MenuFilterSearchData, FilterViewHolder>(MenuFilterSearchData::class.java) {
    override fun createViewHolder(parent: ViewGroup): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_menu_filter_search, parent, false
        )
        return FilterViewHolder(view, interaction)
    }

    override fun bindView(item: MenuFilterSearchData, holder: FilterViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
        // The flag is set even when `interaction` is null, so no impression is sent later for this
        // data object.
        if (!item.isTracked) {
            interaction?.onFilterImpression(item.availableFilters)
            item.isTracked = true
        }
    }

    override fun rebindView(
        item: MenuFilterSearchData,
        holder: FilterViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads of any other type are ignored. Several matching payloads are bound in order, so
        // the last one decides what is shown.
        payloads.forEach {
            val searchData = it as? MenuFilterSearchData
            if (searchData != null && holder != null) {
                holder.bind(searchData)
            }
        }
    }
}
