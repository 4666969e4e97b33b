/*
 * DiffUtil callback base that compares two snapshotted item lists. Subclasses decide identity with
 * isSameItem and equality with isSameContent, and DiffUtil's position-based calls are answered by
 * indexing the snapshots. setItems must be called before the diff runs; otherwise both sizes are
 * zero and no changes are found.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import androidx.recyclerview.widget.DiffUtil

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Just an abstract helper-class to provide some utility functions
abstract class UniversalDiffCallback<ITEM : UniversalRvData> : DiffUtil.Callback() {

    private val oldItems = ArrayList<ITEM>()
    private val newItems = ArrayList<ITEM>()

    abstract fun isSameItem(
        oldItem: ITEM,
        newItem: ITEM
    ): Boolean

    abstract fun isSameContent(
        oldItem: ITEM,
        newItem: ITEM
    ): Boolean

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        isSameItem(oldItems[oldItemPosition], newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        isSameContent(oldItems[oldItemPosition], newItems[newItemPosition])

    override fun getNewListSize() = newItems.size

    override fun getOldListSize() = oldItems.size

    /**
     * Copies both lists into the internal ones, so later changes to the caller's lists do not
     * alter a diff already set up; each call replaces the previous pair.
     */
    fun setItems(oldItems: ArrayList<ITEM>, newItems: List<ITEM>) {
        this.oldItems.clear()
        this.oldItems.addAll(oldItems)
        this.newItems.clear()
        this.newItems.addAll(newItems)
    }

}
