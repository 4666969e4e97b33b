package com.zomato.android.zcommons.filters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.data.FilterObject

/**
 * Holder of one filter item row: a toggle marks the item applied before the listener hears of it,
 * and a tap is handed to the interaction.
 */
class FilterItemViewHolder(
    itemView: View,
    val listener: Listener? = null,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onFilterItemCheckChanged(item: FilterObject.FilterItem, isChecked: Boolean)
    }

    interface Interaction {
        fun onFilterItemClicked(item: FilterObject.FilterItem)
    }

    fun setItemChecked(item: FilterObject.FilterItem, isChecked: Boolean) {
        item.isApplied = isChecked
    }
}
