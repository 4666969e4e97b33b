/*
 * Adds an on/off toggle callback for a filter item to the selection callback.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.android.zcommons.filters.data.FilterObject

interface FilterItemToggleListener<T> : FilterItemSelectionListener<T> {
    fun onItemToggled(item: FilterObject.FilterItem, isToggled: Boolean)
}
