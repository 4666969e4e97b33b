package com.zomato.android.zcommons.filters.interfaces

/**
 * Combines click and checkbox callbacks so one object can handle both.
 */
interface FilterActionListener<T> : FilterItemSelectionListener<T>, CheckBoxChangeListener<T>
