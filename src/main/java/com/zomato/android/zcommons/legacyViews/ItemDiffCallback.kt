/*
 * Compares two RecyclerItemData lists for DiffUtil. Items count as the same item whenever their
 * getType values match, and their contents count as unchanged only when equals holds.
 */
package com.zomato.android.zcommons.legacyViews

import androidx.recyclerview.widget.DiffUtil
import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class ItemDiffCallback(
    private var oldList: List<RecyclerItemData>,
    private var newList: List<RecyclerItemData>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].equals(newList[newItemPosition])
    }

    /**
     * Identity is judged by type alone. Two different items of the same type at these positions
     * count as the same item, so DiffUtil checks them with areContentsTheSame and reports a change
     * instead of a remove and insert.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].getType() == newList[newItemPosition].getType()
    }

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size

}
