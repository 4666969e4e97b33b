package com.zomato.android.zcommons.filters.interfaces

/**
 * Combines click and checkbox callbacks so one object can handle both.
 */
interface FilterActionListener<T> : FilterItemSelectionListener<T>, CheckBoxChangeListener<T> {
    /** Called right after onCheckBoxChanged, once the item's new state is set. */
    fun onFilterItemChanged(data: T) {}
}
