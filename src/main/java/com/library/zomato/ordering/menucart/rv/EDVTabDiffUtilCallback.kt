package com.library.zomato.ordering.menucart.rv

import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

/**
 * A tab is the same tab when it keeps its index; it is rebound when its text, icon or state
 * changed.
 */
class EDVTabDiffUtilCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return oldItem is EDVTabData && newItem is EDVTabData && oldItem.index == newItem.index
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return oldItem is EDVTabData && newItem is EDVTabData && oldItem.title == newItem.title &&
                oldItem.subtitle == newItem.subtitle && oldItem.icon == newItem.icon &&
                oldItem.selected == newItem.selected && oldItem.clickable == newItem.clickable
    }
}
