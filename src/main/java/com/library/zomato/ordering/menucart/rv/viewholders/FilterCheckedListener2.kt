/*
 * Listens for a filter switch's check change, writes the new state into the filter item, updates
 * the switch padding for its position, then notifies the holder's listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.widget.CompoundButton
import com.zomato.android.zcommons.filters.data.FilterObject

class FilterCheckedListener2(
    val filterItem: FilterObject.FilterItem,
    val viewHolder: FilterViewHolder,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, changedState: Boolean) {
        filterItem.isApplied = changedState
        FilterViewHolder.setSwitchPadding(buttonView, position)
        viewHolder.listener?.onFilterChanged(filterItem)
    }
}
