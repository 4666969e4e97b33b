/*
 * Receives flags marking an item as first or last in its list.
 */
package com.zomato.ui.android.mvvm.data.helpers

interface FirstLastItemAware {
    fun setFirstItemData(isFirstItem: Boolean)
    fun setLastItemData(isLastItem: Boolean)
}
