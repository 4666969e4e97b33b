/*
 * Callback for a selected filter item, always passed as FilterObject.FilterItem regardless of T.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.android.zcommons.filters.data.FilterObject

interface FilterItemSelectionListener<T> {
    fun onItemSelected(selectedData: FilterObject.FilterItem)
}
