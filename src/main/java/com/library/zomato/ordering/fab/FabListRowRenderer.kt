/*
 * Binds MenuFab.FabListData rows into FabListViewHolder views for the FAB list: createViewHolder
 * inflates the row layout and hands the listener and both colors to the holder, and bindView sets
 * the texts and style, then lets the holder rebuild its sub items.
 */
package com.library.zomato.ordering.fab

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FabListRowRenderer(
    val listener: FabListViewHolder.FabItemListener,
    val highlightedColor: Int,
    val normalColor: Int
) : ViewRenderer<MenuFab.FabListData, FabListViewHolder>(MenuFab.FabListData::class.java) {

    override fun createViewHolder(parent: ViewGroup): FabListViewHolder = FabListViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.menu_fab_list_row, parent, false),
        listener,
        highlightedColor,
        normalColor
    )

    /**
     * The holder's item must be set before updateSubItems, because the expanded state and the sub
     * item list are read from it; highlighted rows put highlightedColor on both texts, all others
     * normalColor.
     */
    override fun bindView(item: MenuFab.FabListData, viewHolder: FabListViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.let {
            it.item = item
            it.titleView.text = item.title
            it.subtitleView.text = item.subTitle
            if (item.isHighlighted) {
                it.titleView.setTextViewType(45)
                it.subtitleView.setTextViewType(45)
                it.titleView.setTextColor(it.highlightedColor)
                it.subtitleView.setTextColor(it.highlightedColor)
            } else {
                it.titleView.setTextViewType(24)
                it.subtitleView.setTextViewType(24)
                it.titleView.setTextColor(it.normalColor)
                it.subtitleView.setTextColor(it.normalColor)
            }
            it.updateSubItems()
        }
    }
}
