/*
 * Compares FAB list entries for RecyclerView diffing. Two FabListData entries count as the same
 * item when their highlight state and subtitle match, and as having the same content when their
 * menuId matches. Any pair that includes another type is never treated as the same.
 */
package com.library.zomato.ordering.fab

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

class FabListDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return when {
            oldItem is MenuFab.FabListData &&
                    newItem is MenuFab.FabListData -> oldItem.isHighlighted == newItem.isHighlighted &&
                    oldItem.subTitle == newItem.subTitle
            else -> false
        }
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return when {
            oldItem is MenuFab.FabListData &&
                    newItem is MenuFab.FabListData -> oldItem.menuId == newItem.menuId
            else -> false
        }
    }
}
