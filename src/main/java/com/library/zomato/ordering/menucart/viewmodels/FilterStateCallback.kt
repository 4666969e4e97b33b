package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import com.zomato.android.zcommons.filters.utils.FilterActionListener

/**
 * Adds filter state to the filter action listener.
 */
interface FilterStateCallback : FilterActionListener {
    /**
     * isFilterApplied says whether the given key and value are being set or removed.
     */
    fun applyFilter(key: String, value : Any?, type: String, isFilterApplied : Boolean)
    fun isFilterApplied() : Boolean

    /** The context the filter dialog is shown in. */
    fun getDialogContext(): Context
}
