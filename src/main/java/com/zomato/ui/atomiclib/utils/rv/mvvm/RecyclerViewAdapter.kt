package com.zomato.ui.atomiclib.utils.rv.mvvm

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * Adapter of data-bound rows: the view type is the item's own type, and binding a row hands the
 * item to the holder's view model. Subclasses create the holders.
 */
abstract class RecyclerViewAdapter<ITEM : RecyclerViewItem> : BaseRecyclerViewAdapter<ITEM, BaseBindingViewHolder<*, *>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*, *> =
        onCreateBindingViewHolder(parent as RecyclerView, viewType)!!

    abstract fun onCreateBindingViewHolder(parent: RecyclerView, viewType: Int): BaseBindingViewHolder<*, *>?

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        holder.bind(getItem(position))
    }
}
