/*
 * Reacts to a filter switch being toggled. It writes the new checked state into its FilterItem,
 * updates the switch padding for its position, then notifies the holder's listener with the
 * changed item.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.widget.CompoundButton
import com.zomato.android.zcommons.filters.data.FilterObject

class FilterCheckedListener(
    private val filterItem: FilterObject.FilterItem,
    private val adapter: FilterViewHolder,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, chkd: Boolean) {
        filterItem.isApplied = chkd
        FilterViewHolder.setSwitchPadding(buttonView, position)
        adapter.listener?.onFilterChanged(filterItem)
    }
}
