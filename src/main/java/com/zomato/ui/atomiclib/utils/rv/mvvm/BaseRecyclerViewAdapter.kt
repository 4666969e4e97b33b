package com.zomato.ui.atomiclib.utils.rv.mvvm

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter

abstract class BaseRecyclerViewAdapter<ITEM_T : RecyclerViewItem, VH : RecyclerView.ViewHolder> :
    HelperAdapter<ITEM_T, VH>() {

    /**
     * Appends to the current items rather than replacing them; null adds nothing.
     */
    fun setItems(list: List<ITEM_T>?) {
        addItemsToEnd(list ?: return)
    }

    /**
     * The view type comes from each item's own getType().
     */
    override fun getItemViewType(position: Int) = items[position].getType()
}
