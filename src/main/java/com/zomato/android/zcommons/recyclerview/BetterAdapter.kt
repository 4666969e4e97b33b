/*
 * Base RecyclerView adapter that takes view types, binding and list diffing from the items
 * themselves. Subclasses supply only createItemViewHolder. The view type comes from each item's
 * getType, binding hands the item to the holder, and submitted lists are diffed by id for identity
 * and by content for equality. When a holder is attached to the window, its item receives an
 * impression event if it is ImpressionTrackable and reports that it should be tracked.
 */
package com.zomato.android.zcommons.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable

abstract class BetterAdapter<ITEM_T : BetterAdapter.BetterItem> :
    ListAdapter<ITEM_T, BaseBindingViewHolder<*, *>>(GenericDiffCallback()) {

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*, *>

    final override fun getItemViewType(position: Int): Int {
        return getItem(position).getType()
    }

    final override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        holder.bind(getItem(position))
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<*, *> {
        return createItemViewHolder(parent, viewType)
    }

    final override fun onViewAttachedToWindow(holder: BaseBindingViewHolder<*, *>) {
        // adapterPosition can fall outside the list, for example -1 while a position is pending,
        // and getItem would then throw.
        if (holder.adapterPosition in 0 until itemCount) {
            val item = getItem(holder.adapterPosition)
            (item as? ImpressionTrackable)?.let {
                if (it.shouldTrack()) {
                    it.trackImpression(holder.adapterPosition)
                }
            }
        }
    }

    /** Holder for any type of data that can be displayed inside a BetterAdapter.  */
    interface BetterItem : RecyclerItemData {
        val id: String
        val content: String
    }

    /**
     * Provides a generic implementation for DiffUtil.
     */
    class GenericDiffCallback<ITEM_T : BetterItem> : DiffUtil.ItemCallback<ITEM_T>() {
        override fun areContentsTheSame(
            oldItem: ITEM_T,
            newItem: ITEM_T
        ): Boolean {
            // Two items with the same id but different content strings count as changed, so the
            // row is rebound in place rather than replaced.
            return oldItem.content == newItem.content
        }

        override fun areItemsTheSame(
            oldItem: ITEM_T,
            newItem: ITEM_T
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
